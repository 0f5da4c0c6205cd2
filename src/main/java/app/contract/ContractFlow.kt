package app.contract

import app.mapping.ContractManagementAppOutput
import io.reactivex.Observable

/** The contract management's state and its commands (open the management page in the browser). */
data class ContractFlow(val output: ContractManagementAppOutput, val commandS: Observable<*>)
