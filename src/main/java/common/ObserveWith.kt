package common

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Runs [action] on each value of the stream (a view's own taps that change only the view). */
fun <T> Observable<T>.observeWith(action: (T) -> Any?): Disposable = subscribe { action(it) }
