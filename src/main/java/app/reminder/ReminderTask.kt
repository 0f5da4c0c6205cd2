/*
 * Rx Action that saves one reminder through the repository each time it runs.
 */
package app.reminder

import reminders.AppRepository
import com.talsatro.perfectgym.data.DbClassReminder

class ReminderTask(private val scheduler: AppRepository, private val reminder: DbClassReminder) : io.reactivex.functions.Action {

    override fun run() {
        scheduler.saveReminder(reminder)
    }
}
