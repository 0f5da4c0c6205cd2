/*
 * Maps each command type to a runnable posted on the current activity's UI thread. An
 * ArgumentCommand passes the command itself to CommandRunnable. The other three pass only the
 * activity and a fixed number to ActivityRunnable. When no activity is current, the command is
 * dropped.
 */
package app.support

import app.command.ActivityCommand
import app.command.ArgumentCommand
import app.command.InstanceCommand
import app.command.PrimaryCommand
import app.command.SecondaryCommand
import app.common.CommandRunnable

// ContactActionHandler's command action, moved here unchanged: its command classes and runnables
// (app.command.*, app.common.CommandRunnable, ActivityRunnable) exist in no file and nothing calls
// it. This file stays out of the build (excluded-sources.txt).
object ContactActionHandlerCommands {

    /**
     * Every command runs on the UI thread of the current activity. Each command type maps to a
     * fixed runnable kind: 21, 3, 2 or 1.
     */
    val commandAction: (ActivityCommand) -> Unit = { command ->
        when (command) {
            is ArgumentCommand -> ActivityHolder.currentActivity?.let {
                // The command goes into the runnable with the activity, so the runnable can read
                // its argument.
                it.runOnUiThread(CommandRunnable(21, it, command))
            }
            is InstanceCommand -> ActivityHolder.currentActivity?.let {
                it.runOnUiThread(ActivityRunnable(it, 3))
            }
            // PrimaryCommand and SecondaryCommand are matched by equality as values, not by type.
            // A command of any other type matches no branch and does nothing.
            PrimaryCommand -> ActivityHolder.currentActivity?.let {
                it.runOnUiThread(ActivityRunnable(it, 2))
            }
            SecondaryCommand -> ActivityHolder.currentActivity?.let {
                it.runOnUiThread(ActivityRunnable(it, 1))
            }
        }
    }

}
