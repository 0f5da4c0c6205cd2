// Stand-in for androidx.room:room-rxjava3 (RxRoom for RxJava 3), which no registry here serves.
// Only the members the DAOs call, built the way room-rxjava2's RxRoom works: a query runs on the
// database's query executor, and an observable query runs again whenever one of its tables changes.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class RxRoom private constructor() {
    companion object {
        private val NOTHING = Any()

        /** Emits once at once and again each time one of [tableNames] is invalidated. */
        private fun invalidations(db: RoomDatabase, tableNames: Array<String>): Observable<Any> =
            Observable.create { emitter ->
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        emitter.onNext(NOTHING)
                    }
                }
                db.invalidationTracker.addObserver(observer)
                emitter.setDisposable(Disposable.fromAction { db.invalidationTracker.removeObserver(observer) })
                emitter.onNext(NOTHING)
            }

        @JvmStatic
        fun <T : Any> createObservable(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            block: (SQLiteConnection) -> T?,
        ): Observable<T> {
            val scheduler = Schedulers.from(db.queryExecutor)
            val maybe = createMaybe(db, true, inTransaction, block)
            return invalidations(db, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe { maybe }
        }

        @JvmStatic
        fun <T : Any> createMaybe(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?,
        ): Maybe<T> =
            Maybe.fromCallable<T> { performBlocking(db, isReadOnly, inTransaction, block) }
                .subscribeOn(Schedulers.from(db.queryExecutor))
    }
}
