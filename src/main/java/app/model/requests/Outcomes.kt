/*
 * fromError wraps the given reason, null or not, in a CodedFailure.
 */
package app.model.requests

/** What the mappers give for a request's outcome: [unit] when it brought nothing, [fromError] when it failed. */
object Outcomes {
    val unit = Unit

    fun fromError(reason: String?): Failure = CodedFailure(reason)
}
