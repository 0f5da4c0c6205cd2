/*
 * Builds the history screen's two streams from the app model output and the view's events. The
 * Pair's first stream maps stored notifications to rows against the minute clock; the second turns
 * view events into AppEvents.
 */
package app.notifications

import app.mapping.AppModelOutput
import app.quanovio.toNotificationItem
import app.refresh.NotificationsRefresh
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbPushNotification
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.time.Instant

/**
 * The notifications history screen's model: the stored notifications as rows, their times told against the current
 * minute; showing the screen refreshes the list, a row opens its details and the toolbar marks all as read.
 */
internal object NotificationsHistoryModel {
    @Suppress("UNCHECKED_CAST")
    fun notificationsHistoryModel(s: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // combineLatest emits only after both sources have emitted, then rebuilds every row
        // whenever either changes, including each minute tick.
        val stateS = Observable.combineLatest(s.notifications.notificationsS as Observable<Any>, s.currentTimeOneMinuteS as Observable<Any>,
            BiFunction<Any, Any, Any> { notifications, now ->
                (notifications as List<DbPushNotification>).map { it.toNotificationItem(now as Instant) }
            })
        // Each view event type maps to exactly one AppEvent, and events of any other type are
        // dropped by ofType.
        val appEventS = Observable.merge(
            events.ofType(Done::class.java).map { AppEvent.User.Refresh(NotificationsRefresh) },
            events.ofType(ChooseNotificationDetails::class.java).map { AppEvent.User.Notifications.ChooseNotificationDetails(it.id) },
            events.ofType(MarkAllReadClicked::class.java).map { AppEvent.User.Notifications.MarkAllNotificationsAsRead }
        )
        return Pair(stateS, appEventS)
    }
}
