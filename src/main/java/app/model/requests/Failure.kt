/*
 * Declares the failure contracts and the base result types that requests and loads return.
 * ClassResponse is sealed and ContractEntry is one of its cases. ApiFailure adds the server's
 * error code to Failure's message, cause and notify flag.
 */
package app.model.requests

/**
 * A request that failed: its message and cause, and whether the user is to be told.
 */
interface Failure {
    val message: String?
    val throwable: Throwable?
    val isNotifiable: Boolean
}

/** A failure the API answered with an error code. */
interface ApiFailure : Failure {
    val code: String?
}

/** What a request brings: a [ContractEntry] with the value, or a [CodedFailure]. */
sealed class ClassResponse : ResultBase()

/** The value a request brought. */
data class ContractEntry<T>(val value: T) : ClassResponse()

/** What a booking request brings: [Success] or [DataFailure]. */
sealed class BookingStatus

/** A result that is either loaded or failed. */
abstract class ResultBase

/** A loading step's outcome. */
interface LoadEvent

/** A result of loading the classes of a date. */
abstract class LoadDateRequest
