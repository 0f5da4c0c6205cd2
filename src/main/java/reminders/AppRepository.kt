/*
 * Keeps class reminders in the database and drives their alarm actions and notifications. Saving
 * and bulk clearing run on RxJava's single thread, so they execute in command order. Rescheduling
 * and deleting shown reminders run on the io pool. Each reminder's broadcast is keyed on its id,
 * so every action on a reminder targets the same intent.
 */
package reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.quanovio.parseInstant
import app.reminder.ReminderAlarmAction
import app.reminder.ReminderTask
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.classes.reminder.ClassReminderReceiver
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.db.unencrypted.IPerfectGymDb
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The class reminders: each one is stored, then an exact alarm is set for it, which
 * ClassReminderReceiver receives to show it. After a reboot or a change of the exact-alarm
 * permission the stored ones are set again; reminders of classes already started are cancelled.
 */
class AppRepository(private val context: Context, private val db: () -> IPerfectGymDb) {

    val activities = Alarms(context)
    /**
     * Collects every background subscription that the methods below start.
     */
    private val disposables = CompositeDisposable()

    class Alarms(private val context: Context) {
        // Lazy, so the system service is looked up only on first use; the safe cast leaves null if
        // the service is not an AlarmManager.
        val alarmManager: Lazy<AlarmManager?> = lazy { context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager }

        /** One broadcast a reminder, told apart by the reminder id. */
        fun pendingIntentFor(reminder: DbClassReminder): PendingIntent = PendingIntent.getBroadcast(
            context,
            reminder.id.toInt(),
            Intent(context, ClassReminderReceiver::class.java).putExtra(ClassReminderReceiver.REMINDER_EXTRAS, reminder.id),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun saveReminder(reminder: DbClassReminder) {
        // Blocks the caller until the store completes; blockingAwait rethrows a save error.
        db().saveDbClassReminder(reminder).blockingAwait()
    }

    // Saving and clearing run one at a time on one thread, in the order the commands came: a clean-up
    // just before an add must not clear the reminder the add saves.
    fun schedule(reminder: DbClassReminder) {
        // The task runs on the single thread first. The alarm action with 1 runs only after the
        // task completes, on that same thread, and a task error skips it.
        disposables.add(Completable.fromAction(ReminderTask(this, reminder))
            .subscribeOn(Schedulers.single())
            .subscribe({ ReminderAlarmAction(this, reminder, 1)() }, { }))
    }

    fun scheduleReminders(now: Instant) {
        // Loads every stored reminder on the io pool and runs the alarm action for each: 1 when
        // its class starts after now, 0 otherwise. For example, with now at 10:00, a class at
        // 10:30 gets 1 and one at 09:45 gets 0.
        disposables.add(db().loadDbClassReminders()
            .subscribeOn(Schedulers.io())
            .subscribe({ reminders ->
                reminders.forEach { ReminderAlarmAction(this, it, if (it.startTime.parseInstant().isAfter(now)) 1 else 0)() }
            }, { }))
    }

    fun cleanUpReminders() {
        disposables.add(Completable.fromAction {
            // Each stored reminder gets the alarm action with 0 while it can still be read, and
            // only then is the store cleared.
            db().loadDbClassReminders().blockingGet().forEach { ReminderAlarmAction(this, it, 0)() }
            db().clearDbClassReminders().blockingAwait()
        }
            .subscribeOn(Schedulers.single())
            .subscribe({ }, { }))
    }

    /** A shown reminder is dropped from the store, so a reboot does not set it again. */
    fun markAsShown(reminder: DbClassReminder) {
        // Runs on the io pool without waiting; a delete error is dropped by the empty handler.
        disposables.add(db().deleteDbClassReminder(reminder).subscribeOn(Schedulers.io()).subscribe({ }, { }))
    }

    /**
     * Posts one high-priority, auto-cancelling notification per reminder on the ClassReminders
     * channel, then removes that reminder from the store.
     */
    fun showReminders(context: Context, reminders: List<DbClassReminder>) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The place joins club name and zone with a space and leaves out whichever is null; for
        // example, a missing zone gives just the club name.
        reminders.forEach { reminder ->
            val place = listOfNotNull(reminder.clubName, reminder.clubZone).joinToString(" ")
            // Periods of a day or two are worded as tomorrow or the day after, shorter ones as today.
            val dayText = context.getString(when (reminder.reminderPeriod) {
                DbClassReminderPeriod.ONE_DAY -> R.string.android_class_reminder_tomorrow
                DbClassReminderPeriod.TWO_DAYS -> R.string.android_class_reminder_day_after_tomorrow
                else -> R.string.android_class_reminder_today
            })
            // The start time is parsed as an ISO zoned date-time and shown in the device's zone in
            // the short localized time format. An unparsable string throws and stops the remaining
            // reminders.
            val startTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                .format(ZonedDateTime.parse(reminder.startTime).withZoneSameInstant(ZoneId.systemDefault()))
            // Standby reminders use their own text. Both texts take the class name, place, day
            // word and time, in that order.
            val text = context.getString(
                if (reminder.isStandby) R.string.android_class_reminder_notification_text_standby
                else R.string.android_class_reminder_notification_text,
                reminder.className, place, dayText, startTime
            )
            val notification = NotificationCompat.Builder(context, "ClassReminders")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.android_class_reminder_notification_title))
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build()
            // The notification id is the reminder id cut to Int, the same key as the broadcast's
            // request code, so showing a reminder again replaces its earlier notification.
            notificationManager.notify(reminder.id.toInt(), notification)
            // Deletion follows each notify, so if a later reminder throws, the earlier ones are
            // already shown and deleted.
            markAsShown(reminder)
        }
    }
}
