package app.mapping

/**
 * Streams for the activities screen, including the pending deletion id.
 */
internal data class ActivitiesAppOutput(
    val currentListS: qg.g_2<*>,
    val currentFilterS: qg.g_2<*>,
    val selectedActivityS: qg.g_2<*>,
    val deleteActivityIdS: qg.g_2<*>,
    val isBusyS: qg.g_2<*>
)
