package app.mapping

/** Opens the member's e-mail app (to read a confirmation or reset link). */
object OpenEmailClient : AppCommand()
