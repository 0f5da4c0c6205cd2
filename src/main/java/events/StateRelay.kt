/*
 * Wraps a BehaviorRelay. accept replaces the held value, and each new subscriber gets that value
 * first and every later one after it. currentValue reads the held value without subscribing. Use
 * createDefault when readers need a value before any accept.
 */
package events

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A stream of states: it holds the latest value accepted and gives it to each new observer first
 * (a BehaviorRelay that can be created with a constructor).
 */
class StateRelay<T> : Relay<T>() {
    /**
     * Starts empty, so a subscriber that arrives before the first accept gets nothing until a
     * value comes.
     */
    private val relay = BehaviorRelay.create<T>()

    override fun accept(value: T & Any) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    /** The latest value, or null before the first. */
    fun currentValue(): T? = relay.value

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    companion object {
        /** A relay that starts holding [value]. */
        @JvmStatic
        fun <T : Any> createDefault(value: T): StateRelay<T> = StateRelay<T>().apply { accept(value) }
    }
}
