/*
 * Sets or cancels the exact alarm for one class reminder, using the repository's alarm manager and
 * the pending intent it builds for that reminder. When the alarm manager value is null, neither
 * mode does anything.
 */
package app.reminder

import android.app.AlarmManager
import androidx.core.app.AlarmManagerCompat as AlarmPermissions
import reminders.AppRepository
import app.quanovio.getReminderTimeMillis
import com.talsatro.perfectgym.data.DbClassReminder

/** Mode 0 cancels the reminder's alarm, any other mode schedules it. */
class ReminderAlarmAction(private val owner: AppRepository, private val reminder: DbClassReminder, private val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> cancelReminder()
            else -> setReminder()
        }
    }

    private fun cancelReminder() {
        owner.activities.alarmManager.value?.apply {
            val pendingIntent = owner.activities.pendingIntentFor(reminder)
            cancel(pendingIntent)
            // The PendingIntent itself is cancelled as well as the alarm registration.
            pendingIntent.cancel()
        }
    }

    private fun setReminder() {
        // When exact alarms may not be scheduled, the reminder is left without an alarm and no
        // error is raised.
        owner.activities.alarmManager.value?.takeIf { AlarmPermissions.canScheduleExactAlarms(it) }?.apply {
            val pendingIntent = owner.activities.pendingIntentFor(reminder)
            // RTC_WAKEUP with allow-while-idle fires at the wall-clock reminder time and wakes the
            // device even when it is idle.
            setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.getReminderTimeMillis(), pendingIntent)
        }
    }
}
