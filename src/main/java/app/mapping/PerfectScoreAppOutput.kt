package app.mapping

/**
 * Streams for the perfect score screen, one per displayed value.
 */
internal data class PerfectScoreAppOutput(
    val levelsS: qg.g_2<*>,
    val currentMonthScore: qg.g_2<*>,
    val currentLevelS: qg.g_2<*>,
    val settingsS: qg.g_2<*>,
    val isBusyS: qg.g_2<*>,
    val termsOfServiceLinkS: qg.g_2<*>
)
