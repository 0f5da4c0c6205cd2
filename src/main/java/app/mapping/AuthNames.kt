/*
 * Only aliases, so each name is the very type it stands for, and casts to it check that type.
 */
package app.mapping

/*
 * The types the auth adapters (PredicateAdapter, DelegatingFunction) cast their delegates and
 * results to, under the names those files import them by.
 */
typealias AuthFunction = (Any?) -> Any?
typealias AuthHolder = app.support.ValueHolder<*>
typealias AuthObservableSource = io.reactivex.ObservableSource<*>
typealias AuthSingleSource = io.reactivex.SingleSource<*>
