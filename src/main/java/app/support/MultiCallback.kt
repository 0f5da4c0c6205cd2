/*
 * Like DispatchHandler, one class serves several RxJava interfaces. Target is cast to a Kotlin
 * function that fits each call, or to a MapFragment when the class is used as a Single source.
 * Most kinds return target's result unchanged, while kinds 2 and 28 replace it with Unit and
 * EmptyEvent.
 */
package app.support

import app.classes.EmptyEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

@Suppress("UNCHECKED_CAST")
class MultiCallback(
    val kind: Int,
    val target: Any,
) : BiFunction<Any, Any, Any>, Predicate<Any>, Function<Any, Any?>, Consumer<Any?>, SingleOnSubscribe<GoogleMap> {
    override fun accept(p0: Any?) {
        when (kind) {
            8,
            12,
                -> (target as (Any?) -> Any?)(p0)
            else -> (target as (Any?) -> Any?)(p0)
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            // Kind 2 discards target's result, so downstream receives Unit whatever target
            // returns.
            2 -> (target as (Any?) -> Any?)(p0).let { Unit }
            14,
            17,
                -> (target as (Any?) -> Any?)(p0)

            11 -> (target as (Any?) -> Any?)(p0)
            15 -> (target as (Any?) -> Any?)(p0)
            16 -> (target as (Any?) -> Any?)(p0)
            27 -> (target as (Any?) -> Any?)(p0)
            // Kind 28 likewise calls target and then emits EmptyEvent in place of its result.
            28 -> (target as (Any?) -> Any?)(p0).let { EmptyEvent }
            18 -> (target as (Any?) -> Any?)(p0)
            25 -> (target as (Any?) -> Any?)(p0)
            24 -> (target as (Any?) -> Any?)(p0)
            5 -> (target as (Any?) -> Any?)(p0)
            20 -> (target as (Any?) -> Any?)(p0)
            3 -> (target as (Any?) -> Any?)(p0)
            else -> (target as (Any?) -> Any?)(p0)
        }
    }

    override fun test(p0: Any): Boolean {
        return when (kind) {
            1 -> (target as (Any?) -> Any?)(p0) as Boolean
            else -> (target as (Any?) -> Any?)(p0) as Boolean
        }
    }

    override fun apply(p0: Any, p1: Any): Any {
        return (target as (Any?, Any?) -> Any)(p0, p1)
    }

    /**
     * Emits the map once getMapAsync delivers it; target must be a MapFragment.
     */
    override fun subscribe(emitter: SingleEmitter<GoogleMap>) {
        (target as MapFragment).getMapAsync { map -> emitter.onSuccess(map) }
    }
}
