package app.model.requests

import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import com.talsatro.perfectgym.data.EmptyResponse
import retrofit2.HttpException as HttpStatusException
import io.reactivex.exceptions.CompositeException as MultiException

/**
 * Shared ContractEntry holding an EmptyResponse.
 */
@JvmField
val EMPTY = ContractEntry(EmptyResponse)

/** True for an outdated-client error, also when it is one of several wrapped errors. */
fun isClientVersionError(throwable: Throwable?): Boolean =
    when {
        throwable is RetrofitPerfectGymApi.PGApiException && throwable.code == "InvalidClientVersion" -> true
        // An HTTP 499 status counts as an outdated-client error too, not only the API error code.
        throwable is HttpStatusException && throwable.code() == 499 -> true
        // Searches the wrapped errors recursively, so nested MultiExceptions are covered; an empty
        // list gives false.
        throwable is MultiException && throwable.exceptions.isNotEmpty() -> throwable.exceptions.any(::isClientVersionError)
        else -> false
    }

/**
 * The when is exhaustive with no else, so every new ClassResponse subtype must be added here.
 */
val ClassResponse.isTooManyRequests: Boolean
    get() = when (this) {
        is ContractEntry<*> -> false
        is CodedFailure -> code == "429"
    }

val BookingStatus.isTooManyRequests: Boolean
    get() = when (this) {
        is Success -> false
        is DataFailure -> code == "429"
    }

/** True for an unauthorized error, also when it is one of several wrapped errors. */
fun isUnauthorized(throwable: Throwable?): Boolean =
    when {
        // Only API errors with code "401" count; a plain HTTP 401 status does not.
        throwable is RetrofitPerfectGymApi.PGApiException && throwable.code == "401" -> true
        throwable is MultiException && throwable.exceptions.isNotEmpty() -> throwable.exceptions.any(::isUnauthorized)
        else -> false
    }
