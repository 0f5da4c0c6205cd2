package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Holds only a busy flag stream for contract management.
 */
internal data class ContractManagementAppOutput(
    val isBusyS: g_2<Boolean>
)
