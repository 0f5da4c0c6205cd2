/*
 * Helpers that run Room and RxJava database calls on the io scheduler, wrap writes in
 * transactions, and turn parameter streams into Success or SimpleFailure results.
 */
@file:JvmName("DbUtilsKt")

package com.talsatro.perfectgym.db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.RoomDatabase
import com.talsatro.perfectgym.util.LogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.model.requests.ResultBase
import app.model.requests.SimpleFailure
import app.model.requests.Success
import app.quanovio.log

/**
 * An empty Maybe, such as a query with no rows, becomes an empty list instead of an error.
 */
fun <D, E> D.singleList(block: D.() -> Maybe<List<E>>): Single<List<E>> {
    return single(emptyList(), block)
}

fun <D, E> D.single(empty: E, block: D.() -> Maybe<E>): Single<E> {
    // block runs at once on the caller's thread to build the Maybe; only subscription and
    // downstream delivery move to io.
    return block().toSingle(empty)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}

// Constraint violations are wrapped with the failing call's details; every error is reported to Crashlytics.
fun Completable.wrapConstraintError(methodName: String, methodArg: Any?): Completable {
    // Built eagerly, so methodArg is turned into text when the wrapper is applied, not when an
    // error occurs.
    val message = "SQLite error\nmethod: $methodName\narg: $methodArg"
    return onErrorResumeNext { throwable: Throwable ->
        val error = if (throwable is SQLiteConstraintException) {
            IllegalStateException(message, throwable)
        } else {
            throwable
        }
        FirebaseCrashlytics.getInstance().recordException(error)
        Completable.error(error)
    }
}

/**
 * block runs only on subscription, inside a Room transaction, so a throw rolls back its writes and
 * reaches subscribers as an error.
 */
fun <D> D.completable(db: RoomDatabase, block: D.() -> Unit): Completable =
    Completable.fromAction { db.runInTransaction(Runnable { block() }) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

fun <T> doIfNotEmpty(args: List<T>, action: (List<T>) -> Completable): Completable =
    if (args.isEmpty()) Completable.complete() else action(args)

/**
 * switchMap drops an unfinished load when a new parameter arrives; an empty Maybe emits nothing,
 * and errors become SimpleFailure so the outer stream continues.
 */
fun <Parameter, Value : Any> loadFromDb(
    loadEventS: Observable<Parameter>,
    dbLoad: (Parameter) -> Maybe<Value>
): Observable<ResultBase> =
    loadEventS.switchMap { param ->
        dbLoad(param).toObservable()
            .map<ResultBase>(::Success)
            .onErrorReturn(::SimpleFailure)
    }

fun <Parameter, Value : Any> loadFromDbSingle(
    loadEventS: Observable<Parameter>,
    dbLoad: (Parameter) -> Single<Value>
): Observable<ResultBase> =
    loadEventS.switchMapSingle { param ->
        dbLoad(param)
            .map<ResultBase>(::Success)
            .onErrorReturn { SimpleFailure(it) }
    }

/**
 * args are captured when this is called and are logged as a list when the Completable is
 * subscribed.
 */
fun Completable.logDbCall(callName: String, vararg args: Any?): Completable =
    doOnSubscribe { log("$callName: args: ${args.toList()}", LogLevel.VERBOSE, "db call") }
        .doOnComplete { log("$callName: success.", LogLevel.VERBOSE, "db call") }
        .doOnError { log("$callName: error: $it", LogLevel.VERBOSE, "db call") }
