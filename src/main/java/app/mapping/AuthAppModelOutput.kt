package app.mapping

/**
 * Pairs the auth output with the command stream it emits alongside it.
 */
internal data class AuthAppModelOutput(
    val output: AuthAppOutput,
    val commandS: qg.g_2<*>
)
