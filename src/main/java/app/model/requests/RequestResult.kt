/*
 * Aliases ClassResponse under three names, and adds response, an extension property that reads
 * ContractEntry.value.
 */
package app.model.requests

/** What a request brings, as the mappers name it: a [ContractEntry] or a [CodedFailure]. */
typealias RequestResult = ClassResponse

/** The value a request brought, under the name the auth and device registration mappers read. */
val <T> ContractEntry<T>.response: T get() = value

/** A request's result, as the auth mappers name it when they only check that one came. */
typealias RequestState = ClassResponse
typealias RequestEvent = ClassResponse
