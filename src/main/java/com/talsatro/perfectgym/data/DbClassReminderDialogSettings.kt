/*
 * Holds a single flag for showing the reminder dialog; `id` defaults to 1.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassReminderDialogSettings(val showReminderDialog: Boolean, override val id: Long = 1) : Identifiable
