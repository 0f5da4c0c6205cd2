package app.shared

import app.model.requests.CodedFailure

/** Code shared by the mappers: the failure a request's error becomes. [name] and [value] name the argument checked. */
object SharedOutlines {
    fun failureOf(throwable: Throwable, name: String, value: Any): CodedFailure = CodedFailure(throwable)
}
