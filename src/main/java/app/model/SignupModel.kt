/*
 * Builds the class sign-up screen's state stream and its outgoing app-event stream from the app
 * model and the screen's events. Row taps become start events that, merged with dialog answers,
 * drive BookingFlow. The flow's first stream is the booking state shown as the dialog, and its
 * second is the app events it asks for. A step out of a Summary sends a home refresh and may open
 * the reminder prompt, and all of it is combined into one ClassSignUpState per change.
 */
package app.model

import app.booking.BookingFlow
import app.booking.SignUpItem
import app.booking.StartBooking
import app.booking.StartCancelling
import app.booking.Summary
import app.mapping.AppModelOutput
import app.model.requests.DataFailure
import app.model.requests.Success
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookingState
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import refresh.HomeRefresh
import ui.classes.signup.ClassSignUpState
import ui.classes.signup.ReminderDialogEvent
import ui.classes.signup.SignUpAction
import ui.classes.signup.SignUpAltAction
import ui.dialog.BookingDialogEvent

/**
 * The class sign-up screen's model (CLASSES_SIGNUP, which the class details' family button opens):
 * the member's own row and one row a family member for the selected class, each telling whether
 * that person is booked, and the class booking flow (BookingFlow) for the tapped row's person. A
 * flow that has ended fetches the class again, as on the class details, so the rows show it.
 */
@Suppress("UNCHECKED_CAST")
internal fun signupModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val classesApp = appModel.classes
    val selectedClassS = classesApp.selectedClassS as Observable<ValueHolder<FullQuanoVioWithBookings?>>
    // A refused booking ends the flow with the refusal (a full class and waiting list, say).
    val lastBookingResultS = Observable.merge(classesApp.lastBookingResultS, classesApp.failureS.ofType(DataFailure::class.java))
    // A row's tap books or cancels the class as it stands, for the row's person.
    val startS = events.filter { it is SignUpAction || it is SignUpAltAction }
        .withLatestFrom(selectedClassS, BiFunction { action: Any, selected: ValueHolder<FullQuanoVioWithBookings?> ->
            val details = selected.value ?: return@BiFunction emptyList<Any>()
            // withLatestFrom drops taps made before selectedClassS has emitted, and a null class
            // yields an empty list that flatMapIterable turns into nothing. The filter above makes
            // every other tap a SignUpAltAction, so the cast holds.
            if (action is SignUpAction) listOf(StartBooking(details, action.bookingState.accountRelationId))
            else listOf(StartCancelling(details, (action as SignUpAltAction).bookingState.accountRelationId))
        })
        .flatMapIterable { it }
    val bookingFlow = BookingFlow.createOn(
        Observable.merge(startS, events.ofType(BookingDialogEvent::class.java)),
        appModel.account.isGuestS,
        classesApp.bookingInProgressS,
        lastBookingResultS,
        classesApp.bookingsS,
        Schedulers.io()
    )
    // replay(1).refCount() shares one subscription to the flow's states between the end detection
    // and the screen state, and gives a late subscriber the latest state.
    val bookingStateS = bookingFlow.first.replay(1).refCount()
    // Pairs each state with the one before and keeps only a step out of a Summary. Example: states
    // A, Summary, B give the seed (null, null), then (null, A), (A, Summary) and (Summary, B);
    // only the last passes.
    val flowEndedS = bookingStateS.scan(Pair<Any?, Any?>(null, null)) { previous, current -> Pair(previous.second, current) }
        .filter { it.first is Summary && it.second !is Summary }
    val refreshS = Observable.merge(flowEndedS.map { AppEvent.User.Refresh(HomeRefresh) }, events.ofType(AppEvent.User.Refresh::class.java))
    // A booking that went through asks whether to remind of the class while the settings ask it, as on the class
    // details; its answer closes it and is kept in the settings.
    val reminderAnswerS = events.ofType(ReminderDialogEvent::class.java)
    // An end that comes before the settings stream has emitted is dropped. A failed result, a
    // value that is not a ClassBookingInfo, or signedUp false gives false.
    val reminderShownS = Observable.merge(
        flowEndedS.map { (((it.first as Summary).result as? Success)?.data as? ClassBookingInfo)?.signedUp == true }
            .withLatestFrom(appModel.settings.classReminderDialogSettingsS as Observable<Any>, BiFunction { signedUp: Boolean, settings: Any ->
                signedUp && (settings as DbClassReminderDialogSettings).showReminderDialog }),
        reminderAnswerS.map { false }
    ).startWith(false)

    // Takes either a ValueHolder or a bare value. Anything that is not a DbAccount ends up as an
    // empty holder, and the member's row then has an empty name.
    val accountS = (appModel.account.userAccountS as Observable<Any>).map { ValueHolder(((it as? ValueHolder<*>)?.value ?: it) as? DbAccount) }
    val familyMembersS = (appModel.familyMembers.familyMembersS as Observable<List<DbFamilyMember>>).startWith(emptyList<DbFamilyMember>())
    // combineLatest waits until each source has emitted. Four sources start with a value, so the
    // first state waits only for the selected class and the account.
    val stateS = Observable.combineLatest(
        selectedClassS, familyMembersS, accountS, bookingStateS.startWith(SignUpItem), (appModel.isBusyS as Observable<Any>).startWith(false), reminderShownS,
        Function6 { selected: ValueHolder<FullQuanoVioWithBookings?>, members: List<DbFamilyMember>, account: ValueHolder<DbAccount?>, dialog: Any, busy: Any, reminder: Boolean ->
            val details = selected.value
            val ownName = account.value?.let { listOf(it.firstName, it.lastName).joinToString(" ") } ?: ""
            // busy counts only when it is exactly true. The member's row has relation id null, and
            // deleted family members get no row.
            ClassSignUpState(details, dialog as app.booking.BookingOutcome, busy == true, signUpRow(details, null, ownName, null),
                members.filter { !it.isDeleted }.map { signUpRow(details, it.id, "${it.firstName} ${it.lastName}", it.photoUrl) },
                reminder, emptyList())
        })
    return Pair(stateS, Observable.merge(bookingFlow.second, refreshS, reminderAnswerS.map { AppEvent.User.Settings.UpdateClassReminderDialogSettings }))
}

/** A person's row for the class: booked, on its waiting list or not signed up (relationId null: the member). */
internal fun signUpRow(details: FullQuanoVioWithBookings?, relationId: Long?, name: String, photoUrl: String?): FamilyMemberBookingState {
    // The first booking with a matching relationId wins, and a null id matches the member's own
    // booking. With no class, the ids are null and the row is not signed up.
    val booking = details?.bookings?.firstOrNull { it.relationId == relationId }
    val state = when {
        booking == null -> BookingState.NOT_SIGNED_UP
        booking.isStandby -> BookingState.ON_WAITING_LIST
        else -> BookingState.SIGNED_UP
    }
    return FamilyMemberBookingState(name, photoUrl, state, relationId, details?.details?.id, booking?.bookingId, booking?.standbyPosition)
}
