package app.functions2

/** A result that holds no value. */
object NoneValue
