package app.mapping

/** Tells that a step failed; the mappers give it in place of the failure. */
object FailureSignal
