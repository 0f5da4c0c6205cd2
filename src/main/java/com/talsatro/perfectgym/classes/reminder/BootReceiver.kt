/*
 * On a boot-related broadcast, reschedules class reminders from the current time if exact alarms
 * may be scheduled, then sends a StartApplication event to the app model.
 */
package com.talsatro.perfectgym.classes.reminder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.AlarmManagerCompat
import app.model.AppProviders
import app.support.acceptValue
import com.talsatro.perfectgym.appmodel.AppEvent
import java.time.Instant

class BootReceiver : BroadcastReceiver() {
    /**
     * Holds the standard and locked boot actions plus quick-boot variants; any other action is
     * ignored.
     */
    private val bootActions =
            setOf(
                    Intent.ACTION_BOOT_COMPLETED,
                    "android.intent.action.QUICKBOOT_POWERON",
                    "android.intent.action.LOCKED_BOOT_COMPLETED",
                    "com.htc.intent.action.QUICKBOOT_POWERON")

    override fun onReceive(context: Context?, intent: Intent?) {
        if (bootActions.contains(intent?.action)) {
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // The compat check works on every API level, and StartApplication is sent whatever it
            // returns.
            if (alarmManager != null && AlarmManagerCompat.canScheduleExactAlarms(alarmManager)) {
                AppProviders.provideReminderManager().scheduleReminders(Instant.now())
            }
            AppProviders.provideAppModel().run { eventS.acceptValue(AppEvent.System.StartApplication(true)) }
        }
    }
}
