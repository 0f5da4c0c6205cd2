package app.mapping

/**
 * Holds the home club info stream.
 */
data class HomeClubAppOutput(
    val homeClubInfoS: qg.g_2
)
