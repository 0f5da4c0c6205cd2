/*
 * When the exact-alarm permission state changes on Android 12 or later and exact alarms are now
 * allowed, reschedules class reminders from the current time; otherwise does nothing.
 */
package com.talsatro.perfectgym.classes.reminder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.model.AppProviders
import java.time.Instant

class AlarmPermissionChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            intent?.action == AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED
        ) {
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // This also runs when the permission is revoked, and then nothing is scheduled.
            if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                AppProviders.provideReminderManager().scheduleReminders(Instant.now())
            }
        }
    }
}
