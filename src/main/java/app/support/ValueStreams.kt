package app.support

import io.reactivex.Observable

/** The values of a stream of optionals: empty ones are dropped, present ones unwrapped. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.mapStream(): Observable<Any> = (this as Observable<ValueHolder<Any?>>).materializeOnSignal()

/** The values as optionals, starting with an empty one (so the stream has a value before the first). */
fun <T> Observable<T>.filterStream(): Observable<ValueHolder<T?>> = RxExtensions.recoverFromError(this)

/** The optionals of an untyped stream (a chosen club, a selected trainer) as the optionals they are. */
fun Observable<*>.mapResult(): Observable<ValueHolder<*>> = cast(ValueHolder::class.java)
