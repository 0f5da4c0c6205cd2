/*
 * Produces class-reminder actions from bookings, notification settings, saved reminders and family
 * members. Settings are normalised first, and booking or settings changes trigger a reminder load.
 * That load is combined with the bookings, the reminder period and the family members. After a
 * debounce, each booking turns into a ClassReminderState whose reminder, when present, becomes
 * AddReminder. Any change in those inputs also emits CleanUpDatabase, and the alarm-settings event
 * emits OpenAlarmSettings. Load failures are exposed as Unit, next to the callback results fired
 * on screen creation.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.AppCallbackInvoker
import app.mapping.ClassRemindersAppOutput
import app.mapping.ClassRemindersAppModelOutput as ClassRemindersModelOutput
import app.mapping.DbApiForwarder
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import events.EventSubject
import app.model.requests.Failure
import app.model.requests.SimpleFailure
import app.model.requests.Success
import app.support.ValueHolder
import app.support.materializeOnSignal as filterValues
import app.support.ignoreUntil as pairWithLatest
import app.support.publishLatest
import app.support.replayLatest
import app.mapping.AddReminder
import app.mapping.CleanUpDatabase
import app.mapping.OpenAlarmSettings
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.DbClassReminderPeriod
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.toAccountNotificationsSettings

fun buildHomeState(
    eventS: EventSubject<AppEvent>,
    bookingS: Observable<*>,
    notificationsSettingsS: Observable<*>,
    dbReminderIdLoad: DbApiForwarder,
    familyMembersS: Observable<*>,
    callbackInvoker: AppCallbackInvoker,
    scheduler: Scheduler
): ClassRemindersModelOutput {
    // The app model hands every stream on untyped; these are the types the bookings, settings and family streams carry.
    @Suppress("UNCHECKED_CAST") val bookingS = bookingS as Observable<List<DbClassBooking>>
    @Suppress("UNCHECKED_CAST") val notificationsSettingsS = notificationsSettingsS as Observable<ValueHolder<*>>
    @Suppress("UNCHECKED_CAST") val familyMembersS = familyMembersS as Observable<List<DbFamilyMember>>
    val alarmS = eventS.ofType(AppEvent.User.ShowAlarmSettings::class.java)
        .map { OpenAlarmSettings }
        .publishLatest()

    // Saved settings of type DbAccountNotificationsSettings are converted; anything else is cast
    // to AccountNotificationsSettings?, so null stays a holder of null.
    val settingsS = notificationsSettingsS
        .map { ValueHolder(it.value.let { saved -> if (saved is DbAccountNotificationsSettings) saved.toAccountNotificationsSettings() else saved as AccountNotificationsSettings? }) }
        .distinctUntilChanged()
        .replayLatest()

    val homeCreatedS = createScreenLifecycleStream(eventS, Screen.HOME, LifecycleCallbackType.CREATE)
        .replayLatest()
    // Every CREATE of the home screen or the class-reminder settings screen invokes
    // callbackInvoker. flatMap lets each call emit its Boolean even when the calls overlap.
    val settingsLifecycleS = Observable.merge(
        createScreenLifecycleStream(eventS, Screen.SETTINGS_CLASS_REMINDER, LifecycleCallbackType.CREATE).replayLatest(),
        homeCreatedS
    )

    val classRemindersIdS = settingsLifecycleS
        .flatMap { (callbackInvoker() as Single<Boolean>).toObservable() }
        .replayLatest()

    val bookingsS = bookingS
        .distinctUntilChanged()
        .replayLatest()

    // Emits only while reminders are active and otherwise keeps its last period. The period chosen
    // is the one whose minutes equal the configured minutes. A value that matches no period maps
    // to NONE.
    val reminderTimeS = settingsS.filterValues()
        .filter { it.isClassReminderActive }
        .map { settings -> DbClassReminderPeriod.values().firstOrNull { it.minutes == settings.minutesBeforeClassReminderConfiguration } ?: DbClassReminderPeriod.NONE }
        .replayLatest()

    // Each non-empty booking list or settings change triggers a load, paired with the latest
    // bookings. Triggers whose latest booking list is empty are stopped. flatMap starts a new load
    // with a default ClassesFilter for every trigger that passes.
    val reminderResultS = Observable.merge<Any>(bookingsS.filter { it.isNotEmpty() }, settingsS)
        .pairWithLatest(bookingsS)
        .map { (_, bookings) -> bookings }
        .filter { it.isNotEmpty() }
        .flatMap { dbReminderIdLoad(ClassesFilter()) as Observable<*> }
        .replayLatest()

    // Only List results count as saved reminders. SimpleFailure results are picked up by
    // reminderFailureS instead.
    val savedReminderS = reminderResultS.ofType(List::class.java)
        .map { @Suppress("UNCHECKED_CAST") (it as List<QuanoVio>) }
        .distinctUntilChanged()
        .replayLatest()

    // Uses the raw bookingS rather than the deduplicated bookingsS, so every booking emission,
    // repeats included, requests a cleanup.
    val settingsChangedS = Observable.merge(settingsS, bookingS, savedReminderS, familyMembersS)
        .map { CleanUpDatabase }
        .publishLatest()

    // Needs all four inputs to have emitted, and reminderTimeS stays silent until reminders are
    // active. The 500 ms debounce on the given scheduler collapses a burst of changes into its
    // last combination. Only states whose toReminder yields a value become AddReminder.
    val reminderStatesS = Observable.combineLatest(
        bookingsS,
        savedReminderS,
        reminderTimeS,
        familyMembersS
    ) { bookings, reminder, secondsBeforeClass, members ->
        bookings.map { ClassReminderState(it, reminder, secondsBeforeClass, members) }
    }
        .debounce(500L, TimeUnit.MILLISECONDS, scheduler)
        .flatMapIterable { it }
        .map { it.toReminder() }
        .filterValues()
        .map { AddReminder(it) }
        .publishLatest()

    val reminderFailureS = reminderResultS.ofType(SimpleFailure::class.java)
        .map { Unit }

    val classRemindersS = Observable.merge(settingsChangedS, reminderStatesS, alarmS)

    return ClassRemindersModelOutput(
        ClassRemindersAppOutput(reminderFailureS, classRemindersIdS),
        classRemindersS
    )
}
