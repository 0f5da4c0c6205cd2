/*
 * Pairs an untyped stream of charges with a Boolean busy stream.
 */
package app.mapping

import io.reactivex.Observable


data class ContractPaymentsAppOutput(
    val chargesS: Observable<*>,
    val isBusyS: Observable<Boolean>
)
