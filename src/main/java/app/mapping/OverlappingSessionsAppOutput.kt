package app.mapping

/**
 * Holds a single stream of overlapping sessions.
 */
data class OverlappingSessionsAppOutput(
    val overlappingSessionS: qg.g_2<*>,
)
