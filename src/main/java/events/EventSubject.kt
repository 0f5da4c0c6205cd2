/*
 * Delegates everything to an inner PublishRelay, so events are never stored or replayed. As a
 * relay it never terminates with an error or with completion.
 */
package events

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A hot stream of events that views and models push into with accept: each value goes to the
 * observers subscribed at that moment (a PublishRelay that can be created with a constructor).
 */
class EventSubject<T> : Relay<T>() {
    private val relay = PublishRelay.create<T>()

    /**
     * T & Any rules out null, which relays do not accept.
     */
    override fun accept(value: T & Any) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    /**
     * Subscribers are attached to the inner relay directly, so they receive exactly what that
     * relay emits.
     */
    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
