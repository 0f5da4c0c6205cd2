/*
 * Adapts one object to several RxJava callback interfaces, with behaviour chosen by kind and
 * target. As an Observable source, kind 0 turns a LifecycleOwner's lifecycle events into
 * emissions, and any other kind forwards the application's activity lifecycle callbacks. In both
 * cases the listener is removed when the subscription is disposed. As a consumer, mapper or
 * predicate, it casts target to a one- or two-argument Kotlin function and calls it. Target's type
 * must match the interface in use, or a ClassCastException follows.
 */
package app.support

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleEventEmitter
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.appmodel.AppEvent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

@Suppress("UNCHECKED_CAST")
class DispatchHandler(
    val kind: Int,
    val target: Any,
) : ObservableOnSubscribe<Any>, Function<Any, Any?>, Predicate<Any>, Consumer<Any?>, BiFunction<Any, Any, Any>,
    BiPredicate<Any, Any> {
    /**
     * Wraps a plain consumer function with kind 10, and accept passes each value to it.
     */
    constructor(function: (Any?) -> Unit) : this(10, function)

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                val owner = target as LifecycleOwner
                val observer = LifecycleEventEmitter(1, emitter)
                owner.lifecycle.addObserver(observer)
                val removal = RemoveListenerAction(0, owner, observer)
                // Disposing the subscription runs the removal action, so the observer does not
                // stay attached after the stream ends.
                emitter.setDisposable(Disposables.fromAction(removal))
            }
            else -> {
                // Every kind other than 0 lands here, so target must be the application class or
                // this cast throws.
                val application: Application = target as PerfectGymApplication
                val callbacks = ActivityLifecycleTracker(emitter as ObservableEmitter<AppEvent>)
                application.registerActivityLifecycleCallbacks(callbacks)
                val removal = RemoveListenerAction(1, application, callbacks)
                emitter.setDisposable(Disposables.fromAction(removal))
            }
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            5 -> (target as (Any?) -> Any?)(o)
            6,
            7,
            8,
            9,
                -> (target as (Any?) -> Any?)(o)
            10 -> (target as (Any?) -> Any?)(o)
            else -> (target as (Any?) -> Any?)(o)
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            1 -> (target as (Any?) -> Any?)(p0)
            12 -> (target as (Any?) -> Any?)(p0)
            15 -> (target as (Any?) -> Any?)(p0)
            18 -> (target as (Any?) -> Any?)(p0)
            20 -> (target as (Any?) -> Any?)(p0)
            21 -> (target as (Any?) -> Any?)(p0)
            22 -> (target as (Any?) -> Any?)(p0)
            24 -> (target as (Any?) -> Any?)(p0)
            25 -> (target as (Any?) -> Any?)(p0)
            27 -> (target as (Any?) -> Any?)(p0)
            else -> (target as (Any?) -> Any?)(p0)
        }
    }

    /**
     * Every kind calls target the same way, and its result must be a Boolean or the cast throws.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            4,
            11,
            17,
                -> (target as (Any?) -> Any?)(p0) as Boolean
            else -> (target as (Any?) -> Any?)(p0) as Boolean
        }
    }

    override fun test(p0: Any, p1: Any): Boolean {
        return (target as (Any?, Any?) -> Any?)(p0, p1) as Boolean
    }

    override fun apply(p0: Any, p1: Any): Any {
        return when (kind) {
            14 -> (target as (Any?, Any?) -> Any)(p0, p1)
            16 -> (target as (Any?, Any?) -> Any)(p0, p1)
            // For kind 19, target runs only for its side effect and the second argument is
            // returned; for example, apply(a, b) yields b.
            19 -> (target as (Any?, Any?) -> Any)(p0, p1).let { p1 }
            else -> (target as (Any?, Any?) -> Any)(p0, p1)
        }
    }
}
