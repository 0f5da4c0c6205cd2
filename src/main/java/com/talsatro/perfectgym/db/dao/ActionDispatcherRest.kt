// ActionDispatcher's switches other than 7 (DAO inserts, payment-link and reminder lambdas, view and
// notification actions of other versions), moved here unchanged: no caller in the build picks them
// (kind 18, the calendar's day tap, and kind 11, the class details' collapse, are back in ActionDispatcher), and activitytypes, alarms, di, handlers, notifications,
// paymenterrors, paymentlink, reminders, runnables, strings and time classes they need exist nowhere.
package com.talsatro.perfectgym.db.dao

import activitytypes.ActivityTypeSelection
import activitytypes.ActivityTypeState
import alarms.ClassReminderScheduler
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RatingBar
import androidx.core.app.NotificationCompat
import app.mapping.PerfectGymApiBridge
import app.calendar.CalendarItem
import app.binding.DetailsBinding
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.classes.reminder.ClassReminderReceiver
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.db.unencrypted.DbMappingFunction
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.widget.CalendarView
import com.perfectgym.perfectgymgo2.oktopus.R
import common.ContextHolder
import app.support.PushNotificationSender
import app.support.PushPayload
import app.support.Translator
import app.support.ValueHolder
import dates.DateUtils
import app.classes3.QuanoVioLayout
import di.AppComponent
import handlers.HandlerHolder
import notifications.NotificationHelper
import paymenterrors.PaymentLinkErrorMapper
import paymentlink.PaymentLinkResultMapper
import app.classes.rating.ClassListItem
import app.classes.rating.RateClassRequest
import app.metrics.EditProfileViews
import reminders.ReminderScheduler
import app.model.requests.CodedFailure
import runnables.DelayedRunnable
import strings.StringResources
import time.TimeProvider
import java.io.Serializable
import java.time.Instant
import java.util.concurrent.TimeUnit
import androidx.sqlite.SQLiteConnection
import io.reactivex.Single
import app.model.requests.ContractEntry

/**
 * A single function object whose behaviour switchId chooses. It casts the two captured values and
 * the call argument to the types each case expects, so a wrong pairing of switchId and values
 * fails with ClassCastException at the cast. switchId 7 has no case here and, like every other id
 * not listed, falls to the else branch. That branch expects a HandlerHolder and a DelayedRunnable
 * and removes that runnable from the handler's callbacks.
 */
class ActionDispatcherRest(val switchId: Int, val capturedFirst: Any?, val capturedSecond: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (switchId) {
            // Cases 0 to 5 pass the captured DAO and row list, plus the connection argument, to
            // that DAO class's insertAll and return its result.
            0 -> DbTrainerDao_DB_Impl.insertAll(
                capturedFirst as DbTrainerDao_DB_Impl, capturedSecond as List<*>, it as SQLiteConnection
            )
            1 -> DbTrainerDao_NewDB_Impl.insertAll(
                capturedFirst as DbTrainerDao_NewDB_Impl, capturedSecond as List<*>, it as SQLiteConnection
            )
            2 -> DbTrainerSkillDao_DB_Impl.insertAll(
                capturedFirst as DbTrainerSkillDao_DB_Impl, capturedSecond as List<*>, it as SQLiteConnection
            )
            3 -> DbTrainerSkillDao_NewDB_Impl.insertAll(
                capturedFirst as DbTrainerSkillDao_NewDB_Impl, capturedSecond as List<*>, it as SQLiteConnection
            )
            4 -> DbUrlDao_DB_Impl.insertAll(
                capturedFirst as DbUrlDao_DB_Impl, capturedSecond as List<*>, it as SQLiteConnection
            )
            5 -> DbUrlDao_NewDB_Impl.insertAll(
                capturedFirst as DbUrlDao_NewDB_Impl, capturedSecond as List<*>, it as SQLiteConnection
            )
            // Builds a payment-link Single from a contract id and a list of charge ids, each held
            // in a ValueHolder. The branches are checked in this order, so empty charge ids win
            // even when the contract id is also empty.
            6 -> {
                val observableScheduler = capturedFirst as qg.o_2
                val apiBridge = capturedSecond as PerfectGymApiBridge
                val (nullableContractId, nullableContractChargesIds) =
                    it as Pair<ValueHolder<*>, ValueHolder<*>>

                if (nullableContractChargesIds.isEmpty())
                    // Nothing to pay: emit after a one second delay
                    fh.c_2(
                        Single.j(1L, TimeUnit.SECONDS, observableScheduler),
                        DbMappingFunction(PaymentLinkResultMapper(1), 9),
                        1
                    ).e(observableScheduler)
                else if (nullableContractId.isEmpty())
                    // When there are charge ids but no contract id, the API is not called and a
                    // CodedFailure with the text "Null contractId" goes into the result.
                    Single.d(CodedFailure("Null contractId"))
                else {
                    // The charge ids are passed first and the contract id second; the bridge's
                    // result is cast to Single.
                    val paymentLink = apiBridge.invoke(
                        nullableContractChargesIds.value!!, nullableContractId.value!!
                    ) as Single<*>
                    val mapped = fh.c_2(paymentLink, DbMappingFunction(PaymentLinkResultMapper(2), 10), 1)
                    // Errors are turned into a result value
                    ah.l_2(mapped, PaymentLinkErrorMapper(3), null, 1)
                }
            }
            // Toggles selected on the item at index selection.b(), so a second call with the same
            // selection toggles it back.
            8 -> {
                val state = capturedFirst as ActivityTypeState
                val selection = capturedSecond as ActivityTypeSelection

                state.items[selection.b()].selected = !state.items[selection.b()].selected
                val position = selection.b()
                // Notifies the adapter that the single item at this position changed
                state.adapter.a.d(position, 1)
                Unit
            }
            // The reminder's notification is cancelled under ReminderScheduler.reminderTag before
            // it is scheduled again with the same id; the case returns null.
            9 -> {
                val scheduler = capturedFirst as ReminderScheduler
                val reminderId = capturedSecond as String
                val helper = it as NotificationHelper
                helper.cancelNotification(ReminderScheduler.reminderTag, reminderId)
                scheduler.scheduleNotification(helper, reminderId)
                null
            }
            // Makes a Book event for the class in the bookings' details and the captured user id,
            // which may be null; the call argument is not used.
            10 -> {
                val bookings = capturedFirst as FullQuanoVioWithBookings
                val userId = capturedSecond as Long?
                AppEvent.User.Classes.Book(bookings.details.id, userId)
            }
            // Tells whether the argument pair equals the captured pair, comparing each side with
            // ==, so two nulls match.
            12 -> {
                val first = capturedFirst as Serializable?
                val second = capturedSecond as Serializable?
                val pair = it as Pair<*, *>
                pair.first == first && pair.second == second
            }
            // Wraps the argument in a ContractEntry and returns it with the captured string and
            // value as a Triple.
            13 -> Triple(
                ContractEntry(it),
                capturedFirst as String?,
                capturedSecond
            )
            // The notification id is the hashCode of the payload's title, so two payloads with the
            // same title share one id and the later one replaces the earlier. Without a
            // NotificationManager nothing is posted.
            14 -> {
                val sender = capturedFirst as PushNotificationSender
                val payload = capturedSecond as PushPayload
                val notification = it as Notification?
                val notificationManager =
                    sender.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                notificationManager?.notify(payload.title.hashCode(), notification)
                Unit
            }
            // Builds a rate request from the item id and the rating bar's value; toInt truncates,
            // so 3.5 stars become 3.
            15 -> {
                val item = capturedFirst as ClassListItem
                val views = capturedSecond as EditProfileViews
                RateClassRequest(item.id, (views.ratingBar as RatingBar).rating.toInt())
            }
            // Shows a notification for the reminder held in the ValueHolder, then marks the
            // reminder as shown. A null reminder does nothing at all. With no NotificationManager,
            // the reminder is still marked as shown, without a notification.
            16 -> {
                val receiver = capturedFirst as ClassReminderReceiver
                val context = capturedSecond as Context
                val reminder = (it as ValueHolder<*>).value as DbClassReminder?
                if (reminder != null) {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    if (notificationManager != null) {
                        // The reminder's Long id becomes the notification id; toInt keeps only its
                        // low 32 bits.
                        val notificationId = reminder.id.toInt()
                        val startTime = DateUtils.formatTime(DateUtils.toZonedDateTime(reminder.startTime))
                        // Every period up to two hours gives "today", ONE_DAY gives "tomorrow" and
                        // TWO_DAYS "the day after tomorrow". The when has no else branch, so any
                        // new period must be added here.
                        val dayTextRes = when (reminder.reminderPeriod) {
                            DbClassReminderPeriod.NONE,
                            DbClassReminderPeriod.AT_TIME_OF_EVENT,
                            DbClassReminderPeriod.FIVE_MINUTES,
                            DbClassReminderPeriod.TEN_MINUTES,
                            DbClassReminderPeriod.QUARTER,
                            DbClassReminderPeriod.ONE_HOUR,
                            DbClassReminderPeriod.TWO_HOURS -> R.string.android_class_reminder_today
                            DbClassReminderPeriod.ONE_DAY -> R.string.android_class_reminder_tomorrow
                            DbClassReminderPeriod.TWO_DAYS -> R.string.android_class_reminder_day_after_tomorrow
                        }
                        // ensureInitialized comes before each use of AppComponent's providers and
                        // of Translator.instance.
                        AppComponent.ensureInitialized()
                        val formatArgs = arrayOf<Any?>()
                        // A localized context overrides the application context when set
                        val localizedContext = ContextHolder.context ?: AppComponent.provideApplication.application
                        // The day text takes no format arguments, hence the empty array and its
                        // size of 0.
                        val dayText = StringResources.format(formatArgs, formatArgs.size, localizedContext, dayTextRes)

                        // With a zone the place reads as the club name, a space and the zone;
                        // otherwise it is just the club name.
                        val place = if (reminder.clubZone != null) "${reminder.clubName} ${reminder.clubZone}"
                        else reminder.clubName
                        // Standby bookings get their own text; both texts receive the class name,
                        // place, day text and start time, in that order.
                        val textRes = if (reminder.isStandby) R.string.android_class_reminder_notification_text_standby
                        else R.string.android_class_reminder_notification_text
                        AppComponent.ensureInitialized()
                        val translator = Translator.instance
                        val text = translator.translate(textRes, null, reminder.className, place, dayText, startTime)

                        // Posts on the ClassReminders channel; the notification cancels itself
                        // when tapped and opens HomeActivity.
                        val builder = NotificationCompat.Builder(context.applicationContext, "ClassReminders")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        AppComponent.ensureInitialized()
                        builder.setContentTitle(
                            translator.translate(R.string.android_class_reminder_notification_title, null)
                        ).setContentText(text)
                            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                            .setLights(context.getColor(R.color.colorAccent), 200, 200)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(
                                PendingIntent.getActivity(
                                    context, 0, Intent(context, HomeActivity::class.java),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            )
                        // Because the reminder's id is the notification id, a second run for the
                        // same reminder replaces its notification instead of adding another.
                        notificationManager.notify(notificationId, builder.build())
                    }
                    receiver.reminderManager.markAsShown(reminder)
                }
                Unit
            }
            // Splits the reminders by start time against now in the user's time zone: reminders
            // that start later are scheduled, and the rest are cancelled. isAfter is strict, so a
            // reminder that starts exactly at now is cancelled.
            17 -> {
                val reminderScheduler = capturedFirst as ClassReminderScheduler
                val now = capturedSecond as Instant
                val reminders = it as List<DbClassReminder>
                val createdReminders = reminders.filter { reminder ->
                    DateUtils.toZonedDateTime(reminder.startTime).isAfter(
                        DateUtils.atZone(now, (AppComponent.timeProvider() as TimeProvider).timeZoneId.value)
                    )
                }
                // Kotlin's list minus removes every element equal to one kept by the filter, so
                // removedReminders holds the reminders the filter rejected.
                val removedReminders = reminders - createdReminders
                createdReminders.forEach { reminder ->
                    reminderScheduler.scheduleReminder(reminder)
                }
                removedReminders.forEach { reminder ->
                    reminderScheduler.cancelReminder(reminder)
                }
                Unit
            }
            else -> {
                (capturedFirst as HandlerHolder).handler.removeCallbacks(capturedSecond as DelayedRunnable)
                Unit
            }
        }
    }
}
