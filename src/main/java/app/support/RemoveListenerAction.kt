/*
 * An Rx Action that undoes one listener registration when run.
 */
package app.support

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.functions.Action

// Unregisters what DispatchHandler registered when its subscription is disposed: kind 0 a lifecycle
// observer from its owner, any other kind activity callbacks from the application.
class RemoveListenerAction(
    val kind: Int,
    val owner: Any,
    val listener: Any,
) : Action {
    override fun run() {
        when (kind) {
            // Any kind other than 0 takes the application branch. The casts throw
            // ClassCastException when owner or listener does not fit the kind.
            0 -> (owner as LifecycleOwner).lifecycle.removeObserver(listener as LifecycleObserver)
            else -> (owner as Application).unregisterActivityLifecycleCallbacks(
                listener as Application.ActivityLifecycleCallbacks
            )
        }
    }
}
