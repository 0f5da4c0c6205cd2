/*
 * Reminder record for a class; startTime is kept as a String, and reminderPeriod sets the lead
 * time in minutes through DbClassReminderPeriod.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassReminder(override val id: Long, val startTime: String, val clubName: String,
                           val className: String, val clubZone: String?,
                           val reminderPeriod: DbClassReminderPeriod, val isStandby: Boolean) : Identifiable
