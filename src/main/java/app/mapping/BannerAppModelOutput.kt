package app.mapping

import io.reactivex.Observable

/**
 * Pairs the banner output with the commands that its taps give (the banner's link to open).
 */
data class BannerAppModelOutput(
    val output: BannerAppOutput,
    val commandS: Observable<*>
)
