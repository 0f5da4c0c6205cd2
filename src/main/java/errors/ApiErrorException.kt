/*
 * An exception that keeps an API's error code, which may be null, readable through errorCode.
 */
package errors

/**
 * An error reported by an API, carrying the API's error code.
 */
open class ApiErrorException(private val code: String?, message: String? = null) : Exception(message) {
    fun errorCode(): String? = code
}
