/*
 * Re-emits each source value after passing it through step. A null result is replaced with Unit,
 * because RxJava 2 does not accept null items.
 */
package app.streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * The values of source passed through step, whose results go on (an Observable map; kind is the merged-class number).
 */
class LinkedStream<T : Any>(private val source: ObservableSource<T>, private val step: (Any?) -> Any?, private val kind: Int) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source).map { step(it) ?: Unit }.subscribe(observer)
    }
}
