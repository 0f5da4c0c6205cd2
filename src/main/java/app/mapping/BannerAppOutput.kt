package app.mapping

/**
 * Holds a single stream field for banner output.
 */
data class BannerAppOutput(
    val bannerS: qg.g_2,

)
