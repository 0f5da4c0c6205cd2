/*
 * Builds Rx pipelines that, on each trigger, call an API with the latest token and other inputs,
 * turn the answer or error into a BookingStatus, often save it to the database and emit the
 * outcome. Every fetch variant sends its outside triggers through a private BehaviorRelay.
 * handleResponse pushes one delayed retry into that same relay after a too-many-requests result. A
 * per-pipeline AtomicBoolean marks that retry as pending. While it is set, new outside triggers
 * and outgoing results are dropped, so subscribers see only the retry's result. Each outcome is
 * also logged to Firebase Analytics with its status, code and delay.
 */
package com.talsatro.perfectgym.data.repo

import androidx.core.os.bundleOf
import app.model.requests.BookingStatus
import app.model.requests.DataFailure
import app.model.requests.Success
import app.model.requests.isTooManyRequests
import com.talsatro.perfectgym.entitiesendpoint.utils.code
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import app.model.AppProviders
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.support.subscribeWith as bindTo
import rxutils.mapToListSingle
import app.support.ignoreUntil as pairWithLatest
import app.support.ignoreUntil as pairWithLatestOptional
import rxutils.pairWithLatest
import app.support.takeUntilSignal as replaceWithLatest
import rxutils.replaceWithLatestPresent
import rxutils.withEmptyItem

/**
 * Errors become a DataFailure value instead of an error signal. An API or save failure inside
 * flatMapSingle therefore does not end the long-lived outer stream, and later triggers still run.
 * Failures are marked notifiable (true) and carry the code read from the throwable.
 */
fun <T : Any> Single<T>.mapToFetchDataResult(): Single<BookingStatus> = this
        .map<BookingStatus> { Success(it) }
        .onErrorReturn { DataFailure(it.message, it, it.code, true, null) }

/**
 * A good save turns Success into Success(Unit), dropping the fetched data, and a failing save
 * becomes a DataFailure. A DataFailure passes through as a copy with its last field set to null,
 * and dbSaveData is not called. The cast to R is unchecked, so R must match the Success data type.
 */
@Suppress("UNCHECKED_CAST")
private fun <R> BookingStatus.saveToDb(dbSaveData: (R) -> Completable): Single<BookingStatus> = when (this) {
    is Success -> dbSaveData(data as R).toSingleDefault(Unit).mapToFetchDataResult()
    is DataFailure -> Single.just(DataFailure(message, throwable, code, isNotifiable, null))
}

/**
 * Works like saveToDb, except that the Success after a good save keeps the fetched data, so
 * subscribers get the API result instead of Unit.
 */
@Suppress("UNCHECKED_CAST")
private fun <R> BookingStatus.saveToDbAndReturnData(dbSaveData: (R) -> Completable): Single<BookingStatus> = when (this) {
    is Success -> dbSaveData(data as R).toSingleDefault(data).mapToFetchDataResult()
    is DataFailure -> Single.just(DataFailure(message, throwable, code, isNotifiable, null))
}

// Schedules one delayed retry on a "too many requests" response and reports the outcome to analytics.
private fun handleResponse(
    result: BookingStatus,
    isPendingRetry: AtomicBoolean,
    delay: Long,
    scheduler: Scheduler,
    internalTriggerS: Relay<Unit>
) {
    // Read once so every branch judges the same value. Example: a 429 while idle schedules the
    // retry and sets the flag. The later retry result, a 200, then hits the RETRY_SUCCESS branch
    // and clears the flag.
    val isRetryInProgress = isPendingRetry.get()
    when {
        // The too-many-requests checks come first, so such a result never reaches the Success or
        // DataFailure branches.
        result.isTooManyRequests && !isRetryInProgress -> {
            // Pushes one Unit into internalTriggerS after delay milliseconds on the given
            // scheduler, which runs the whole pipeline again.
            Single.just(Unit).delay(delay, TimeUnit.MILLISECONDS, scheduler).subscribe(internalTriggerS)
            isPendingRetry.set(true)
        }
        // A second too-many-requests answer ends retrying: the flag is cleared, so this failure is
        // emitted instead of being retried again.
        result.isTooManyRequests && isRetryInProgress -> {
            isPendingRetry.set(false)
            logRequestStatus(delay, RetryStatus.RETRY_FAILURE, "429")
        }
        // Outcomes that did not follow a retry log a delay of 0.
        result is Success && !isRetryInProgress -> {
            isPendingRetry.set(false)
            logRequestStatus(0, RetryStatus.SUCCESS, "200")
        }
        result is Success && isRetryInProgress -> {
            isPendingRetry.set(false)
            logRequestStatus(delay, RetryStatus.RETRY_SUCCESS, "200")
        }
        result is DataFailure && isRetryInProgress -> {
            isPendingRetry.set(false)
            logRequestStatus(delay, RetryStatus.RETRY_FAILURE, result.code ?: "no code")
        }
        result is DataFailure && !isRetryInProgress -> {
            isPendingRetry.set(false)
            logRequestStatus(0, RetryStatus.FAILURE, result.code ?: "no code")
        }
    }
}

/**
 * Sends one analytics event with delay, status name and code, all as string parameters.
 */
private fun logRequestStatus(delay: Long, status: RetryStatus, code: String) {
    AppProviders.provideFirebaseAnalytics().logEvent(
        "android_request_status",
        bundleOf("delay" to delay.toString(), "status" to status.name, "code" to code)
    )
}

/**
 * Arguments that are not DataFailure, including values of other types, count as success. For
 * example, (Success, Failure A, Failure B) passes [A, B] to errorMapping.
 */
fun mapFetchResultToUnit(
    vararg results: Any,
    errorMapping: (List<DataFailure>) -> BookingStatus = defaultErrorMapping
): BookingStatus {
    // No failures, including an empty argument list, gives Success(Unit).
    val failureData = results.filterIsInstance<DataFailure>()
    return if (failureData.isEmpty()) {
        Success(Unit)
    } else {
        errorMapping(failureData)
    }
}

/**
 * Keeps only the first failure, copied with its last field set to null. Example: [A, B] yields a
 * copy of A, and B is dropped.
 */
private val defaultErrorMapping = { failures: List<DataFailure> ->
    failures[0].let { DataFailure(it.message, it.throwable, it.code, it.isNotifiable, null) }
}

fun <T : Any> TokenI.getFromApi(
    apiGet: (String) -> Single<T>,
    emptyItem: T,
    scheduler: Scheduler = Schedulers.io()
): Observable<BookingStatus> {
    // Single entry for both outside triggers and the delayed retry. As a BehaviorRelay, it also
    // replays its latest trigger to each new subscriber of the returned stream.
    val internalTriggerS = BehaviorRelay.create<Unit>()
    // Set while a retry is scheduled, and shared by handleResponse and both filters.
    val isPendingRetry = AtomicBoolean(false)
    var delay = 0L

    // Outside triggers are dropped while a retry is pending, so only the scheduled retry runs.
    triggerS
        .filter { !isPendingRetry.get() }
        .bindTo(internalTriggerS)

    // Unlike the fetch variants, this one saves nothing and emits the API data itself inside
    // Success.
    return internalTriggerS
        .pairWithLatest(tokenS)
        .flatMapSingle { (_, token) -> apiGet(token).mapToFetchDataResult() }
        .withEmptyItem(tokenS, emptyItem)
        .doOnNext { result ->
            AppProviders.checkInitialized()
            // Read again for each result. The value read is used both as the retry wait and as the
            // logged delay.
            delay = RandomDelayProvider.delay
            handleResponse(result, isPendingRetry, delay, scheduler, internalTriggerS)
        }
        .filter { !isPendingRetry.get() }
}

/**
 * Fetches for every id in companiesIdsS with the latest token, loads params from the DB for each
 * id, and saves the merged list in one dbSaveData call.
 */
fun <T, R : Any> CompaniesI.fetch(
    dbLoadParams: (Long) -> Single<T>,
    apiGet: (String, Long, T) -> Single<List<R>>,
    dbSaveData: (List<R>) -> Completable,
    scheduler: Scheduler = Schedulers.io()
): Observable<BookingStatus> {
    val internalTriggerS = BehaviorRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)

    triggerS
        .filter { !isPendingRetry.get() }
        .bindTo(internalTriggerS)

    return internalTriggerS
        .replaceWithLatest(companiesIdsS)
        .pairWithLatest(tokenS)
        .flatMapSingle(
            mapToListSingle<Pair<List<Long>, String>, Pair<Long, String>, BookingStatus>(
                { first.map { it to second } }
            ) { (companyId, token) ->
                dbLoadParams(companyId)
                    .flatMap { params -> apiGet(token, companyId, params) }
                    .mapToFetchDataResult()
            }
        )
        .map<BookingStatus> { results ->
            val failures = results.filterIsInstance<DataFailure>()
            // Example: companies giving [a] and [b, c] merge into Success([a, b, c]). Any failure
            // makes the whole result fail.
            if (failures.isEmpty()) {
                Success(
                    results
                        .map { (it as Success).data }
                        .map { it as List<R> }
                        .flatten()
                )
            } else {
                // Same rule as defaultErrorMapping: only the first failure is kept.
                failures[0].let { DataFailure(it.message, it.throwable, it.code, it.isNotifiable, null) }
            }
        }
        .withEmptyItem(tokenS, emptyList<R>())
        .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
        .doOnNext { result ->
            AppProviders.checkInitialized()
            // Same retry and filter handling as getFromApi, applied after the save, so a failing
            // save is logged and emitted too.
            handleResponse(result, isPendingRetry, RandomDelayProvider.delay, scheduler, internalTriggerS)
        }
        .filter { !isPendingRetry.get() }
}

fun <T, R : Any> CompanyI.fetch(
    dbLoadParams: (Long) -> Single<T>,
    apiGet: (String, Long, T) -> Single<R>,
    dbSaveData: (R) -> Completable,
    emptyItem: R,
    scheduler: Scheduler = Schedulers.io()
): Observable<BookingStatus> {
    val internalTriggerS = BehaviorRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)

    triggerS
        .filter { !isPendingRetry.get() }
        .bindTo(internalTriggerS)

    // Takes the latest company id, then the latest token. Params are loaded from the DB for that
    // id before the API call.
    return internalTriggerS
        .pairWithLatest(companyIdS)
        .map { (_, companyId: Long) -> companyId }
        .pairWithLatest(tokenS)
        .flatMapSingle { (companyId, token) ->
            dbLoadParams(companyId)
                .doOnSuccess { }
                .flatMap { params -> apiGet(token, companyId, params).mapToFetchDataResult() }
        }
        .withEmptyItem(tokenS, emptyItem)
        .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
        .doOnNext { result ->
            AppProviders.checkInitialized()
            handleResponse(result, isPendingRetry, RandomDelayProvider.delay, scheduler, internalTriggerS)
        }
        .filter { !isPendingRetry.get() }
}

fun <T, R : Any> RemoteAccountI.fetch(
    dbLoadParams: () -> Single<T>,
    apiGet: (String, Long?, T) -> Single<R>,
    dbSaveData: (R) -> Completable,
    emptyItem: R,
    scheduler: Scheduler = Schedulers.io()
): Observable<BookingStatus> {
    val internalTriggerS = BehaviorRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)

    triggerS
        .filter { !isPendingRetry.get() }
        .bindTo(internalTriggerS)

    // Params are loaded first, then paired with the token and with remoteAccountId's value. That
    // value may be null, so apiGet takes a Long?.
    return internalTriggerS
        .flatMapSingle { dbLoadParams() }
        .pairWithLatest(tokenS)
        .pairWithLatestOptional(remoteAccountId)
        .map { (paramsWithToken, remoteAccount) ->
            Triple(paramsWithToken.first, paramsWithToken.second, remoteAccount.value)
        }
        .flatMapSingle { (params, token, accountId) ->
            apiGet(token, accountId, params).mapToFetchDataResult()
        }
        .withEmptyItem(tokenS, emptyItem)
        .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
        .doOnNext { result ->
            AppProviders.checkInitialized()
            handleResponse(result, isPendingRetry, RandomDelayProvider.delay, scheduler, internalTriggerS)
        }
        .filter { !isPendingRetry.get() }
}

/**
 * Takes no id: params come from dbLoadParams() alone and are paired with the latest token.
 */
fun <T, R : Any> TokenI.fetch(
    dbLoadParams: () -> Single<T>,
    apiGet: (String, T) -> Single<R>,
    dbSaveData: (R) -> Completable,
    emptyItem: R,
    scheduler: Scheduler = Schedulers.io()
): Observable<BookingStatus> {
    val internalTriggerS = BehaviorRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)

    triggerS
        .filter { !isPendingRetry.get() }
        .bindTo(internalTriggerS)

    // Params are reloaded from the DB on every trigger, including the delayed retry, so a retry
    // uses current params.
    // Answers are asked for and saved one at a time, so an earlier fetch's older answer never overwrites a later
    // one's (the account is fetched after its update and again after its photo, and both can overlap).
    return internalTriggerS
        .flatMapSingle { dbLoadParams() }
        .pairWithLatest(tokenS)
        .concatMapSingle { (params, token) -> apiGet(token, params).mapToFetchDataResult() }
        .withEmptyItem(tokenS, emptyItem)
        .concatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
        .doOnNext { result ->
            AppProviders.checkInitialized()
            handleResponse(result, isPendingRetry, RandomDelayProvider.delay, scheduler, internalTriggerS)
        }
        .filter { !isPendingRetry.get() }
}

/**
 * Unlike TokenI.fetch, calls and saves run through flatMapSingle, so overlapping triggers can
 * finish out of order. The emitted Success carries the fetched data.
 */
fun <T, R : Any> TokenI.fetchWithApiResult(
    dbLoadParams: () -> Single<T>,
    apiGet: (String, T) -> Single<R>,
    dbSaveData: (R) -> Completable,
    emptyItem: R,
    scheduler: Scheduler = Schedulers.io()
): Observable<BookingStatus> {
    val internalTriggerS = BehaviorRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)

    triggerS
        .filter { !isPendingRetry.get() }
        .bindTo(internalTriggerS)

    return internalTriggerS
        .flatMapSingle { dbLoadParams() }
        .pairWithLatest(tokenS)
        .flatMapSingle { (params, token) -> apiGet(token, params).mapToFetchDataResult() }
        .withEmptyItem(tokenS, emptyItem)
        .flatMapSingle { apiResult -> apiResult.saveToDbAndReturnData(dbSaveData) }
        .doOnNext { result ->
            AppProviders.checkInitialized()
            handleResponse(result, isPendingRetry, RandomDelayProvider.delay, scheduler, internalTriggerS)
        }
        .filter { !isPendingRetry.get() }
}

/**
 * Needs no DB params: each trigger calls apiGet with the value taken from tokenS and saves the
 * answer.
 */
fun <T : Any> TokenI.fetch(
    apiGet: (String) -> Single<T>,
    dbSaveData: (T) -> Completable,
    emptyItem: T,
    scheduler: Scheduler = Schedulers.io()
): Observable<BookingStatus> {
    val internalTriggerS = BehaviorRelay.create<Unit>()
    val isPendingRetry = AtomicBoolean(false)

    triggerS
        .filter { !isPendingRetry.get() }
        .bindTo(internalTriggerS)

    return internalTriggerS
        .replaceWithLatestPresent(tokenS)
        .flatMapSingle { token -> apiGet(token).mapToFetchDataResult() }
        .withEmptyItem(tokenS, emptyItem)
        .flatMapSingle { apiResult -> apiResult.saveToDb(dbSaveData) }
        .doOnNext { result ->
            AppProviders.checkInitialized()
            handleResponse(result, isPendingRetry, RandomDelayProvider.delay, scheduler, internalTriggerS)
        }
        .filter { !isPendingRetry.get() }
}
