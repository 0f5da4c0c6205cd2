/*
 * Subscribes a consumer to a source stream through RxExtensions and returns whatever subscribeWith
 * returns.
 */
package app.model

import app.support.RxExtensions
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** Forwards a view's events into its event relay for as long as the app runs. */
object Subscriptions {
    fun <T> forwardTo(source: Observable<T>, target: Consumer<in T>) = RxExtensions.subscribeWith(source, target)
}
