package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Holds the charges stream and a busy flag.
 */
internal data class ContractPaymentsAppOutput(
    val chargesS: g_2<*>,
    val isBusyS: g_2<Boolean>
)
