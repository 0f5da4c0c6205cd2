package app.contract

import app.mapping.ContractPaymentsAppOutput
import io.reactivex.Observable

/** The contract payments' state and their commands (open a payment page, tell a failure). */
data class ActivitiesOutput(val output: ContractPaymentsAppOutput, val commandS: Observable<*>)
