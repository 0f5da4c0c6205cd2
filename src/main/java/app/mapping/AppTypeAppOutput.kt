package app.mapping

import qg.g_2

/**
 * Holds only whether the app is universal.
 */
internal data class AppTypeAppOutput(
    val isUniversalS: g_2<Boolean>
)
