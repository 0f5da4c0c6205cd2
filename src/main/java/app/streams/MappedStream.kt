/*
 * Emits mapper's result for each source value. A null result throws at !!, and RxJava's map
 * delivers that as onError, which ends the stream.
 */
package app.streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * The values of source passed through mapper (an Observable map; kind is the merged-class number).
 */
class MappedStream<T : Any, R : Any>(private val source: ObservableSource<T>, private val mapper: (T) -> R?, private val kind: Int) : Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        Observable.wrap(source).map { mapper(it)!! }.subscribe(observer)
    }
}
