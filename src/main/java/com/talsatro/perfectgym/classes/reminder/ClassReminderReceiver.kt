/*
 * Handles an alarm broadcast for a reminder. It reads the reminder id from the intent, loads all
 * stored class reminders, and passes the matching ones to the reminder manager for display. It
 * also sends a StartApplication event.
 */
package com.talsatro.perfectgym.classes.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.model.AppProviders
import app.support.acceptValue
import com.talsatro.perfectgym.appmodel.AppEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class ClassReminderReceiver : BroadcastReceiver() {

    private val disposables = CompositeDisposable()

    private val db by lazy { AppProviders.providePerfectGymDb().instance }
    private val repository by lazy { AppProviders.provideReminderManager() }

    override fun onReceive(context: Context, intent: Intent) {

        // If the extra is missing the id is -1, and only reminders whose id equals -1 are shown.
        val reminderId = intent.getLongExtra(REMINDER_EXTRAS, -1L)

        // The load is asynchronous and returns after onReceive has already returned, so the
        // broadcast is kept open until it ends; errors are only printed.
        val pendingResult = goAsync()
        disposables += db
            .loadDbClassReminders()
            .map { reminders -> reminders.filter { it.id == reminderId } }
            .doFinally { pendingResult.finish() }
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = { reminders -> repository.showReminders(context, reminders) }
            )
        // Sent at once, not after the load, so the load may still be pending.
        AppProviders.provideAppModel().eventS.acceptValue(AppEvent.System.StartApplication(true))
    }

    companion object {
        const val REMINDER_EXTRAS = "ClassReminderReceiver.REMINDER_EXTRAS"
    }
}
