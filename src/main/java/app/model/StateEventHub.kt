/*
 * Adds to Callback a stream, eventS, whose element type is left open.
 */
package app.model

/**
 * Callback that also exposes a state stream.
 */
interface StateEventHub : Callback {
    val eventS: io.reactivex.Observable<*>
}
