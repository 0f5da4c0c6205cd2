package app.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * The values of all sources, in the order they come.
 */
fun <T> mergeAll(vararg sources: ObservableSource<out T>): Observable<T> = Observable.mergeArray(*sources)
