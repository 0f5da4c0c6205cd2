/*
 * Creates one StateRelay per EventHub on first request, subscribed to that hub's events; later
 * calls for the same hub return the same relay.
 */
package app.model

import events.StateRelay
import java.util.WeakHashMap

/** Keeps the latest state each screen model sent, for screens that read it back (a menu). */
object EventHubStates {
    private val states = WeakHashMap<EventHub, StateRelay<Any>>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun of(hub: EventHub): StateRelay<Any> = states.getOrPut(hub) {
        StateRelay<Any>().also { relay -> (hub.events as io.reactivex.Observable<Any>).subscribe(relay) }
    }
}
