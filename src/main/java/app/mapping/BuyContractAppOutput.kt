/*
 * Output holding two Boolean streams: contract availability and busy state.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class BuyContractAppOutput(
	val isBuyContractAvailable: Observable2<Boolean>,
	val isBusyS: Observable2<Boolean>
)
