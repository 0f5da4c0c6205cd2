/*
 * Combines the period list, the progress flag and the dialog flag into State, and merges settings
 * updates with the permission-confirmed event into the outgoing events. The ticked period starts
 * as an empty holder and is then replaced by the stored settings or by a tapped period, whichever
 * arrives last. One shared save stream feeds both the update and the permission-dialog check, so
 * each save is paired with the same latest period, settings and permission flag for both.
 */
package app.model

import app.mapping.AppModelOutput
import app.navigation.EventMapper
import app.reminders.ui.ClassReminderItem
import app.reminders.ui.Event
import app.reminders.ui.PeriodSelected
import app.reminders.ui.State
import app.support.ValueHolder
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import io.reactivex.Observable

/**
 * The class reminder settings screen (SETTINGS_CLASS_REMINDER): the period that the member's
 * notification settings choose is ticked and a tapped period takes its place; save stores the
 * ticked period in the notification settings, and when it sets a reminder while exact alarms are
 * not allowed, the permission dialog asks for them (confirmed: the alarm settings open).
 */
object ClassReminderSettingsModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> {
    override fun invoke(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val settingsS = appModel.settings.notificationsSettingsS.map { EventMapper(18)(it)!! }.shareState()
        val periodS = Observable.merge(
            settingsS.map { EventMapper(20)(it)!! },
            events.ofType(PeriodSelected::class.java).map { EventMapper(19)(it)!! }
        ).startWith(ValueHolder(null)).shareState()
        // Alarms count as allowed until the permission stream says otherwise, so a save before
        // that stream emits never opens the dialog.
        val alarmsAllowedS = appModel.classRemindersAppOutput.isAlarmPermissionGrantedS.startWith(true)

        // Saving needs loaded settings: the reminder fields are copied onto them.
        val saveS = events.ofType(Event.SaveChanges::class.java)
            .withLatestFrom(periodS, settingsS) { _, period, settings -> Triple(period, settings, (period as ValueHolder<*>).value) }
            .filter { (_, settings) -> (settings as ValueHolder<*>).value != null }
            .withLatestFrom(alarmsAllowedS) { save, allowed -> save to allowed }
            .shareEvents()
        // The update is built from the ticked period and the unwrapped settings, both taken at the
        // moment of the save.
        val updateS = saveS.map { (save) ->
            EventMapper(27)(EventMapper(26)(Pair(EventMapper(25)(save.first), (save.second as ValueHolder<*>).value)))!!
        }
        // The dialog is asked for only when alarms are not allowed, a period is ticked, and the
        // check on that period returns true.
        val askForAlarmsS = saveS.filter { (save, allowed) -> !allowed && save.third != null && EventMapper(23)(save.third) == true }
        // Confirming or dismissing the dialog hides it, and the dialog starts hidden.
        val showPermissionDialogS = Observable.merge(
            askForAlarmsS.map { true },
            events.ofType(Event.PermissionDialogConfirmed::class.java).map { false },
            events.ofType(Event.PermissionDialogDismissed::class.java).map { false }
        ).startWith(false)
        val inProgressS = appModel.settings.notificationsSettingsInProgressS.map { it == true }.startWith(false)

        @Suppress("UNCHECKED_CAST")
        val stateS = Observable.combineLatest(periodS.map { EventMapper(21)(it) as List<*> }, inProgressS, showPermissionDialogS) { items, inProgress, showDialog ->
            State(items as List<ClassReminderItem>, inProgress, showDialog)
        }.shareState()
        // The permission-confirmed event is mapped into an outgoing event here, besides hiding the
        // dialog above.
        val appEventS = Observable.merge(
            updateS,
            events.ofType(Event.PermissionDialogConfirmed::class.java).map { EventMapper(24)(it)!! }
        ).shareEvents()
        return Pair(stateS, appEventS)
    }
}
