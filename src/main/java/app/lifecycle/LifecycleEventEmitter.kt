/*
 * Forwards every lifecycle change of the observed owner to an Rx emitter without filtering it, so
 * subscribers see each event in the order the owner reports them.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableEmitter

// Hands each lifecycle event of the observed owner on to the emitter (app.support.DispatchHandler kind 0).
class LifecycleEventEmitter(
    val kind: Int,
    val emitter: ObservableEmitter<Any>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        emitter.onNext(event)
    }
}
