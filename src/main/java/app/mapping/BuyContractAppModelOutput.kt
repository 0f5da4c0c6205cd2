/*
 * Bundles the buy-contract output with the untyped commandS observable stream.
 */
package app.mapping

import io.reactivex.Observable as Observable2

data class BuyContractAppModelOutput(
        val output: BuyContractAppOutput,
        val commandS: Observable2<*>
)
