/*
 * Inflates its layout into itself, builds the list's adapter over a list it owns, and emits row
 * taps as ChooseNotificationDetails and the mark-all button as MarkAllReadClicked on eventS.
 * accept refills that list from each state, redraws every row and toggles the empty view.
 */
package app.notifications

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model.StateEventHub
import app.quanovio.AdapterBuilder
import app.quanovio.update
import app.support.ItemViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.NotificationItem
import com.talsatro.perfectgym.home.notifications.NotificationsHistoryActivity
import events.EventSubject

/**
 * The notifications history (layout notifications_history_screen): the notifications, unread ones marked, under a
 * toolbar and a button that marks all as read; a tap on a row asks for its details.
 */
@SuppressLint("ViewConstructor")
class NotificationsHistoryView(activity: NotificationsHistoryActivity) : LinearLayout(activity, null), StateEventHub {

    override val eventS = EventSubject<Any>()

    /**
     * Passed to the adapter once in init and refilled in place by accept; the property never
     * refers to another list.
     */
    private val notifications = arrayListOf<NotificationItem>()

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's views become this LinearLayout's children and the
        // requireViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.notifications_history_screen, this, true)
        requireViewById<RecyclerView>(R.id.notificationsList).also {
            AdapterBuilder.setup(it)
            it.adapter = AdapterBuilder.build(notifications, false) { parent ->
                NotificationHolder(LayoutInflater.from(context).inflate(R.layout.notification_item, parent, false))
            }
        }
        requireViewById<View>(R.id.notificationsMarkAllRead).setOnClickListener { eventS.accept(MarkAllReadClicked) }
    }

    val toolbar: Toolbar get() = requireViewById(R.id.toolbar)

    override fun accept(state: Any?) {
        // A null state clears the rows and shows the empty view; a state that is not a List throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        notifications.update(state as List<NotificationItem>? ?: emptyList())
        requireViewById<RecyclerView>(R.id.notificationsList).adapter?.notifyDataSetChanged()
        requireViewById<View>(R.id.notificationsEmpty).isVisible = notifications.isEmpty()
    }

    private inner class NotificationHolder(view: View) : ItemViewHolder<NotificationItem>(view) {
        override fun bind(item: NotificationItem) = bindNotification(itemView, item).also {
            // Set again on every bind, so a recycled row sends the id of the item it now shows.
            itemView.setOnClickListener { eventS.accept(ChooseNotificationDetails(item.id)) }
        }
    }
}

/** Fills a notification's title, text, time and unread mark (layout notification_item). */
fun bindNotification(view: View, item: NotificationItem) {
    view.requireViewById<TextView>(R.id.notificationTitle).text = item.title
    view.requireViewById<TextView>(R.id.notificationContent).text = item.content
    view.requireViewById<TextView>(R.id.notificationSentDate).text = item.sentDate
    // isVisible = false hides the mark with GONE, so read rows give up its space.
    view.requireViewById<View>(R.id.notificationUnread).isVisible = !item.isRead
}
