/*
 * Aliases the request result types under the names the mappers use. It also offers ErrorChecks, an
 * object whose members forward to the package's top-level checks and its EMPTY value.
 */
package app.model.requests

/*
 * The names the mappers give the two cases of a request's [ClassResponse]: the value it brought
 * ([ContractEntry], read as .value) and the failure ([CodedFailure], built from the throwable).
 */
typealias RequestSuccess<T> = ContractEntry<T>
typealias ListHolder<T> = ContractEntry<T>
typealias Loaded<T> = ContractEntry<T>
typealias RequestFailure = CodedFailure
typealias RequestError = CodedFailure
typealias ApiError = ApiFailure

/** The checks of ErrorChecks.kt in the object form that Java and qualified callers use. */
object ErrorChecks {
    @JvmField
    val EMPTY = app.model.requests.EMPTY

    @JvmStatic
    fun isTooManyRequests(response: ClassResponse): Boolean = response.isTooManyRequests

    @JvmStatic
    fun isUnauthorized(throwable: Throwable?): Boolean = app.model.requests.isUnauthorized(throwable)

    @JvmStatic
    fun isClientVersionError(throwable: Throwable?): Boolean = app.model.requests.isClientVersionError(throwable)
}

/** The result of a call that changed the server's state and is followed by a refresh: its [Success]. */
typealias RefreshResult = Success
