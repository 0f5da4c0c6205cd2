/*
 * Holds helpers that accept a value and discard it, or that wrap a throwable in a CodedFailure.
 */
package common

/** Takes a value that the caller reads on purpose and ignores. */
object DataClassHelper {
    fun consume(value: Any?) = Unit

    /** The failure of [throwable], which R8 checked as the lambda's parameter [name] ([value] is the same throwable). */
    fun checkedFailure(throwable: Throwable, name: String, value: Any?) = app.model.requests.CodedFailure(throwable)
}
