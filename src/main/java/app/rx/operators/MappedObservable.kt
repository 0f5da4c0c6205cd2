/*
 * Builds RxJava's ObservableMap over an untyped source; kind is ignored, and a mapper that returns
 * null makes the stream fail.
 */
package app.rx.operators

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap

// ObservableMap under the name the perfect score views give it; the last argument is the R8 merge-class
// id of the mapper, which picks nothing.

@Suppress("UNCHECKED_CAST")
fun MappedObservable(source: Observable<*>, mapper: Function<Any, Any?>, kind: Int): Observable<Any> =
    ObservableMap(source as Observable<Any>, mapper as Function<Any, Any>)

/**
 * Wraps a Kotlin lambda as an Rx Function and forwards it to the form above.
 */
fun MappedObservable(source: Observable<*>, mapper: (Any) -> Any, kind: Int): Observable<Any> =
    MappedObservable(source, Function<Any, Any?> { mapper(it) }, kind)
