/*
 * Turns a RecyclerView's scroll callbacks into an Observable that emits Unit on every scroll.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

/**
 * One item each time the list scrolls, while subscribed.
 */
fun RecyclerView.recyclerViewEvents(): Observable<Unit> = Observable.create { emitter ->
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = emitter.onNext(Unit)
    }
    addOnScrollListener(listener)
    // Disposing a subscription removes its own listener, so each subscriber adds and removes
    // exactly one.
    emitter.setCancellable { removeOnScrollListener(listener) }
}
