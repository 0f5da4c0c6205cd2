package app.shared

import app.model.requests.CodedFailure

/** Steps that several mappers share (R8 outlined them into one class). */
object SharedOutlines {
    /** The failure that an error of the named stream value becomes. */
    @JvmStatic
    fun failureOf(error: Throwable, name: String, value: Any): CodedFailure = CodedFailure(error)
}
