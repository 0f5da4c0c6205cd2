package app.mapping

/** Tells that a step has its result; the mappers give it in place of the value. */
object ResultSignal
