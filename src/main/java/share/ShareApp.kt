package share

import android.content.Context
import android.content.Intent
import events.EventSubject
import io.reactivex.Observable

/** The lines a screen offers to share. */
data class ShareList(val items: List<Any>)

/**
 * Hands a screen's share list to the system's share sheet (ACTION_SEND) when it is given a new,
 * non-empty one; events tells that a list went out, so the screen can drop it.
 */
class ShareApp(private val context: Context) {
    private val eventSubject = EventSubject<Any>()
    val events: Observable<Any> get() = eventSubject
    private var shared: List<Any> = emptyList()

    fun update(list: ShareList) {
        if (list.items == shared) return
        shared = list.items
        if (shared.isEmpty()) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared.joinToString("\n"))
        context.startActivity(Intent.createChooser(send, null))
        eventSubject.accept(list)
    }

    fun dispose() {
        shared = emptyList()
    }
}
