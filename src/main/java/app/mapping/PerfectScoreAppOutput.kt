/*
 * Groups six untyped streams: levels, month score, current level, settings, busy state, terms
 * link.
 */
package app.mapping

import io.reactivex.Observable

data class PerfectScoreAppOutput(
    val levelsS: Observable<*>,
    val currentMonthScore: Observable<*>,
    val currentLevelS: Observable<*>,
    val settingsS: Observable<*>,
    val isBusyS: Observable<*>,
    val termsOfServiceLinkS: Observable<*>
)
