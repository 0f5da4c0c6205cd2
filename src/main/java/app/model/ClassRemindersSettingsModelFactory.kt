/*
 * Builds the class-reminder settings screen from notification settings, the in-progress flag and
 * payment status, and turns period, save and checkout events into app events. Settings updates
 * seed the default duration, and a period pick then overrides it. That merged duration feeds both
 * the view state and save requests. The view state appears only once the duration, the in-progress
 * flag and the payment sub-state have each emitted.
 */
package app.model

import app.mapping.AppModelOutput
import app.reminders.ui.CheckoutClicked
import app.reminders.ui.CheckoutDismissed
import app.reminders.ui.PeriodSelected
import app.reminders.ui.SaveClicked
import app.support.mapToUnit
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import app.support.withLatestState
import app.support.withTrigger
import io.reactivex.Observable

fun classRemindersSettingsModel(
    states: AppModelOutput,
    events: Observable<Any>
): Pair<Observable<ClassRemindersSettingsState>, Observable<AppEvent>> {

    val notificationsSettings = states.settings.notificationsSettingsS
    val notificationsSettingsInProgress = states.settings.notificationsSettingsInProgressS
    val paymentStatus = states.payment.statusS

    // Shared with shareState because three chains below subscribe to it: the duration, the initial
    // changed flag and the save trigger.
    val settingsUpdate = notificationsSettings
        .map(ClassRemindersSettingsModel::onSettingsUpdate)
        .shareState()

    val selectedDuration = events
        .ofType(PeriodSelected::class.java)
        .map(ClassRemindersSettingsModel::onPeriodSelected)

    // Holds whichever came last, a user's period pick or the duration taken from the latest
    // settings, so a save uses the value on screen.
    val defaultDuration = Observable.merge(
        selectedDuration,
        settingsUpdate.map(ClassRemindersSettingsModel::toDuration)
    ).shareState()

    val durationState = defaultDuration.map(ClassRemindersSettingsModel::toDurationState)

    // first(false) takes the first settings update; with no emission it yields false.
    val initiallyChanged = settingsUpdate
        .map(ClassRemindersSettingsModel::isChanged)
        .first(false)
        .toObservable()

    // A period pick always marks the settings as changed, and startWith(false) lets the payment
    // sub-state emit before any settings arrive.
    val isChanged = Observable.merge(
        initiallyChanged,
        selectedDuration.mapToUnit().map { true }
    ).startWith(false).shareState()

    val shouldShowCheckoutSheet = events
        .ofType(CheckoutClicked::class.java)
        .map(ClassRemindersSettingsModel::shouldShowCheckoutSheet)
        .shareEvents()

    // Each save click takes the latest duration at click time and is joined to settingsUpdate
    // through withTrigger before it becomes a status change.
    val saveRequest = events
        .ofType(SaveClicked::class.java)
        .withLatestState(defaultDuration)
        .map(ClassRemindersSettingsModel::toSaveRequest)
        .withTrigger(settingsUpdate.mapToUnit())
        .map(ClassRemindersSettingsModel::changeClassRemindersStatus)

    val appEvents = Observable.merge(
        saveRequest.map(ClassRemindersSettingsModel::toAppEvent),
        shouldShowCheckoutSheet
    ).shareEvents()

    // Visibility follows whichever event came last, a checkout click or a dismiss. Clicks pass
    // through shouldShowCheckoutSheet first, so the same shared stream also goes out as an app
    // event.
    val checkoutSheetEvents = Observable.merge(
        shouldShowCheckoutSheet,
        events.ofType(CheckoutDismissed::class.java))

    // The nested combineLatest keeps the outer one at three sources. Inside it, isChanged and
    // sheet visibility both start with false, so paymentStatus alone decides when the payment
    // state first appears.
    val viewState = Observable.combineLatest(
        durationState,
        notificationsSettingsInProgress,
        Observable.combineLatest(
            isChanged,
            paymentStatus,
            checkoutSheetEvents
                .map(ClassRemindersSettingsModel::isCheckoutSheetVisible)
                .startWith(false)
                .shareState(),
            ClassRemindersSettingsModel::toPaymentState
        ).shareState(),
        ClassRemindersSettingsModel::constructViewState)

    return Pair(viewState, appEvents)
}
