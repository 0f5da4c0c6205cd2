/*
 * Acts when a deferred component becomes available, with kind choosing what happens. Kind 26
 * passes the component to a proxy receiver. Any other kind registers the receiver as a subscriber
 * with the provided handler and attaches a callback to the handler's task. The casts assume each
 * kind gets the matching receiver, and a mismatch throws ClassCastException.
 */
package app.booking

// CallbackAdapter's Firebase Crashlytics deferred-component handler (ke.a_2.d, kinds 26 and others), moved out
// unchanged: the real Crashlytics library is used and registers its own handlers; nothing in the build calls it.

import a0.a1_2
import android.util.Log
import g.h0_2
import java.util.concurrent.Executor

private class CallbackAdapterDeferredHandler(val kind: Int, val receiver: Any) {
    /**
     * Kind 26 receives the native component; every other kind registers a rollouts subscriber.
     */
    fun d(provider: ke.b_2<Any>) {
        when (kind) {
            26 -> {
                val proxy = receiver as nd.a_2
                // Level 3 is Log.DEBUG, so the message is written only when the tag is loggable at
                // debug.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                // Stores the provided component in the proxy so later calls on the proxy reach it.
                proxy.b.set(provider.get() as nd.a_2)
            }
            else -> {
                val subscriber = receiver as h0_2
                val handler = ((provider.get() as we.a_2) as te.g_2).a().b
                (handler.b0 as MutableSet<Any>).add(subscriber)
                val task = (handler.Y as ue.d_2).b()
                // The callback runs on the handler's executor once the task finishes.
                task.e(handler.a0 as Executor, a1_2(handler, task, subscriber, 11))
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

}
