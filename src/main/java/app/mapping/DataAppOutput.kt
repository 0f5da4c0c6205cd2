package app.mapping

/**
 * Groups the login, data refresh and member card refresh streams.
 */
data class DataAppOutput(
    val loginInProgressS: qg.g_2,
    val refreshDataResultS: qg.g_2,
    val refreshDigitalMemberCardsS: qg.g_2
)
