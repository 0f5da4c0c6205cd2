/*
 * Wraps a hub factory in a Kotlin lazy: the hub is built on the first read of model or any alias,
 * and every later read of any of the nine properties gives the same Lazy and so the same hub.
 */
package support

import app.model.EventHub

/**
 * A screen's hub, made on first use from the screen's model function and the app model and then
 * shared by every activity of that screen. The callers read it under several names.
 */
class ProviderFactory(make: () -> EventHub) {
    val model: Lazy<EventHub> = lazy(make)
    val presenter get() = model
    val instance get() = model
    val hub get() = model
    val lazyHub get() = model
    val delegate get() = model
    val lazyInstance get() = model
    val lazyModel get() = model
    val viewModel get() = model

    companion object {
        /** Set by the Application: makes the hub of a model function (app model, events) -> (states, app events). */
        lateinit var hubOf: (Function2<*, *, *>) -> EventHub

        /**
         * The lambda defers reading hubOf, so hubOf must be set before the hub is first read, not
         * before create runs; reading it unset throws UninitializedPropertyAccessException.
         */
        fun create(function: Function2<*, *, *>) = ProviderFactory { hubOf(function) }
    }
}
