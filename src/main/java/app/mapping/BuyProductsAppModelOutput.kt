package app.mapping

/**
 * Pairs the purchase output with its command stream.
 */
data class BuyProductsAppModelOutput(
    val output: BuyProductsAppOutput,
    val commandS: qg.g_2
)
