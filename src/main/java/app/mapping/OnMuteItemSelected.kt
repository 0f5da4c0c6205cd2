package app.mapping

/**
 * The member closed the notice that log-in with Facebook is turned off; AppCommandHandler stores
 * that it has been shown, so it is not shown again.
 */
object OnMuteItemSelected : AppCommand()
