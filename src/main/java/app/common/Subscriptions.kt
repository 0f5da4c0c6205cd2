package app.common

import app.support.RxExtensions
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** Sends each value of the source into the target, e.g. a view's clicks into its events. */
fun <T> subscribeWith(source: Observable<T>, target: Consumer<in T>) = RxExtensions.subscribeWith(source, target)
