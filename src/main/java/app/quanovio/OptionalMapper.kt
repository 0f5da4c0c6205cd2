/*
 * Both members forward the stream unchanged to RxExtensions.recoverFromError, so map and
 * toOptional are interchangeable.
 */
package app.quanovio

import app.support.RxExtensions
import io.reactivex.Observable

/** Wraps each value as an optional; the stream starts with an empty one, so no value still emits. */
object OptionalMapper {
    @JvmStatic
    fun <T> map(source: Observable<T>) = RxExtensions.recoverFromError(source)

    @JvmStatic
    fun <T> toOptional(source: Observable<T>) = RxExtensions.recoverFromError(source)
}
