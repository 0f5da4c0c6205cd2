package events

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A stream that keeps its latest value and hands it to each new observer first (a BehaviorRelay
 * that can be created with a constructor).
 */
class StateRelay<T> private constructor(private val relay: BehaviorRelay<T>) : Relay<T>() {
    constructor() : this(BehaviorRelay.create<T>())

    override fun accept(value: T & Any) = relay.accept(value)

    override fun hasObservers() = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    val value: T? get() = relay.value

    companion object {
        fun <T : Any> createDefault(value: T) = StateRelay(BehaviorRelay.createDefault(value))
    }
}
