package com.talsatro.perfectgym.appmodel

import app.mapping.AppCallbackInvoker
import app.mapping.ClassRemindersAppOutput
import app.mapping.ClassRemindersModelOutput
import app.mapping.DbApiForwarder
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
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

fun buildHomeState(
    eventS: EventSubject,
    bookingS: Observable<Booking>,
    notificationsSettingsS: Observable<NextClassNotificationSettings>,
    dbReminderIdLoad: DbApiForwarder,
    familyMembersS: Observable<List<FamilyMember>>,
    callbackInvoker: AppCallbackInvoker,
    scheduler: Scheduler
): ClassRemindersModelOutput {
    val alarmS = eventS.ofType(AppEvent.User.ShowAlarmSettings::class.java)
        .map { it.screen }
        .publishLatest()

    val settingsS = notificationsSettingsS
        .map { ValueHolder(it.classReminder) }
        .distinctUntilChanged()
        .replayLatest()

    // Creating either the home screen or the reminder-settings screen asks again for the next
    // reminder id.
    val homeCreatedS = createScreenLifecycleStream(eventS, Screen.HOME, LifecycleCallbackType.CREATE)
        .replayLatest()
    val settingsLifecycleS = Observable.merge(
        createScreenLifecycleStream(eventS, Screen.SETTINGS_CLASS_REMINDER, LifecycleCallbackType.CREATE).replayLatest(),
        homeCreatedS
    )

    val classRemindersIdS = settingsLifecycleS
        .flatMap { callbackInvoker.getNextClassReminderId() }
        .replayLatest()

    val bookingsS = bookingS
        .map { it.list }
        .distinctUntilChanged()
        .replayLatest()

    // Disabled reminders emit nothing, so the combination below keeps its last reminder states.
    val reminderTimeS = settingsS.filterValues()
        .filter { it.isEnabled }
        .map { it.secondsBeforeClass }
        .replayLatest()

    // A non-empty bookings change or any settings change triggers a reload, always using the
    // latest bookings. Empty lists never reach the database.
    val reminderResultS = Observable.merge<Any>(bookingsS.filter { it.isNotEmpty() }, settingsS)
        .pairWithLatest(bookingsS)
        .map { (_, bookings) -> bookings }
        .filter { it.isNotEmpty() }
        .flatMap { dbReminderIdLoad.fetch(it) }
        .replayLatest()

    val savedReminderS = reminderResultS.ofType(Success::class.java)
        .map { it.value }
        .distinctUntilChanged()
        .replayLatest()

    val settingsChangedS = Observable.merge(settingsS, bookingS, savedReminderS, familyMembersS)
        .map { Unit }
        .publishLatest()

    // Nothing is emitted until all four inputs have a value. The 500 ms debounce on the given
    // scheduler merges bursts of changes, and then each booking becomes one reminder.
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
        .publishLatest()

    // Only SimpleFailure results are reported. Other failure kinds are not passed on.
    val reminderFailureS = reminderResultS.ofType(SimpleFailure::class.java)
        .cast(Failure::class.java)

    val classRemindersS = Observable.merge(settingsChangedS, reminderStatesS, alarmS)

    return ClassRemindersModelOutput(
        ClassRemindersAppOutput(reminderFailureS, classRemindersIdS),
        classRemindersS
    )
}
