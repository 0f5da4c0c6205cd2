/*
 * Shares each new list of lines once: update joins a changed, non-empty list with line breaks,
 * hands the text to the app's sharer and then reports the list on events; dispose forgets the last
 * list.
 */
package share

import android.content.Context
import app.model.AppProviders
import events.EventSubject
import io.reactivex.Observable

/** The lines a screen offers to share. */
data class ShareList(val items: List<Any>)

/**
 * Hands a screen's share list to the app's sharer (AppActionHandler's ACTION_SEND) when it is given a new,
 * non-empty one; events tells that a list went out, so the screen can drop it.
 */
class ShareApp(context: Context) {
    private val eventSubject = EventSubject<Any>()
    val events: Observable<Any> get() = eventSubject
    private var shared: List<Any> = emptyList()

    fun update(list: ShareList) {
        if (list.items == shared) return
        // Stored before the empty check, so an empty list in between lets the same lines be shared
        // again later.
        shared = list.items
        if (shared.isEmpty()) return
        AppProviders.provideSharer.instance(shared.joinToString("\n"))
        eventSubject.accept(list)
    }

    fun dispose() {
        shared = emptyList()
    }
}
