/*
 * Builds the notification details state by pairing the selected notification with the current
 * time, turning it into a display item whenever either changes, and returns that shared stream
 * alongside an empty event stream.
 */
package app.model

import app.mapping.AppModelOutput
import app.quanovio.toNotificationItem
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbPushNotification
import io.reactivex.functions.BiFunction
import java.time.Instant
import io.reactivex.Observable
import app.support.RxExtensions.replayLatest as shareLatest

val NotificationDetailsModelFunction = ::notificationDetailsModel

fun notificationDetailsModel(s: AppModelOutput, g: Observable<Any>): Pair<Observable<*>, Observable<*>> {

    val getCurrentTimeOneMinute = s.currentTimeOneMinuteS
    val currentPt = s.notifications.selectedNotificationS

    // Nothing is emitted until both streams have a value; the selection may arrive bare or wrapped
    // in a ValueHolder, and anything that is not a DbPushNotification yields a ValueHolder of
    // null.
    val combineLatest = Observable.combineLatest(currentPt, getCurrentTimeOneMinute, BiFunction<Any, Any, Any> { notification, now ->
        ValueHolder(((if (notification is ValueHolder<*>) notification.value else notification) as? DbPushNotification)?.toNotificationItem(now as Instant))
    })
    val withTimelyUpdater = combineLatest

    val publishLatest1 = shareLatest(withTimelyUpdater)
    val state2 = publishLatest1

    // This model sends no events of its own.
    return Pair(state2, Observable.empty<Any>())
}
