package app.mapping

/**
 * Pairs the goal output with a stream that carries Unit command signals.
 */
data class GoalAppModelOutput(
    val output: GoalAppOutput,
    val commandS: qg.g_2<Unit>,
)
