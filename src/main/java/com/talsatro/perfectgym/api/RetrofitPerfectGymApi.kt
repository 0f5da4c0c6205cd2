package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.util.LogLevel
import io.reactivex.Completable
import io.reactivex.Single
import logging.log

/**
 * Builds an Authorization header value, so "abc".auth gives "bearer abc".
 */
val String.auth: String
    get() = "bearer $this"

/**
 * Logging runs as side effects only; the emitted value and error pass through unchanged.
 */
internal fun <T> Single<T>.logApiCall(callName: String, vararg args: Any, resultToo: Boolean = false): Single<T> =
    doOnSubscribe {
        // contentDeepToString also prints nested arrays among the args by content rather than by
        // identity.
        log("$callName: args: ${args.contentDeepToString()}", LogLevel.DEBUG, "api call")
    }.doOnSuccess { result ->
        log("$callName: ${if (resultToo) "success: $result" else "success."}", LogLevel.DEBUG, "api call")
    }.doOnError { error ->
        log("$callName: error: $error", LogLevel.DEBUG, "api call")
    }

/**
 * This is the Completable counterpart, which has no result to log.
 */
internal fun Completable.logApiCall(callName: String, vararg args: Any): Completable =
        doOnSubscribe {
            log("$callName: args: ${args.contentDeepToString()}", LogLevel.DEBUG, "api call")
        }.doOnComplete {
            log("$callName: success.", LogLevel.DEBUG, "api call")
        }.doOnError { error ->
            log("$callName: error: $error", LogLevel.DEBUG, "api call")
        }
