/*
 * Wraps one observable stream, bannerS, in a data class compared by value.
 */
package app.mapping

import io.reactivex.Observable

data class BannerAppOutput(
    val bannerS: Observable<*>,

)
