/*
 * Shows one notification. The layout is inflated into this vertical LinearLayout once, and each
 * state passed to accept is unwrapped to a NotificationItem and bound into the details view.
 * eventS fulfils the StateEventHub contract; no code here pushes into it.
 */
package detailviews

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.model.StateEventHub
import app.notifications.bindNotification
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.NotificationItem
import com.talsatro.perfectgym.home.notifications.details.NotificationDetailsActivity
import events.EventSubject

/** One notification (layout notification_details_screen): its title, text and time under a toolbar. */
@SuppressLint("ViewConstructor")
class NotificationDetailsView(activity: NotificationDetailsActivity) : LinearLayout(activity, null), StateEventHub {

    override val eventS = EventSubject<Any>()

    init {
        // Set before inflating, so the inflated children stack from top to bottom.
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.notification_details_screen, this, true)
    }

    val toolbar: Toolbar get() = requireViewById(R.id.toolbar)

    override fun accept(state: Any?) {
        // State may arrive bare or wrapped in a ValueHolder. A null item from either form returns
        // early and leaves the shown notification as it was. Any value other than a
        // NotificationItem makes the cast throw.
        val item = (if (state is ValueHolder<*>) state.value else state) as NotificationItem? ?: return
        bindNotification(requireViewById(R.id.notificationDetails), item)
    }
}
