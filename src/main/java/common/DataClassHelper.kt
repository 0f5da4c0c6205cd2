package common

/** Takes a value that the caller reads on purpose and ignores. */
object DataClassHelper {
    fun consume(value: Any?) = Unit
}
