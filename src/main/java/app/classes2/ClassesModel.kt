/*
 * Wires the timetable's screen events into RxJava streams and returns a pair: the state stream the
 * screen renders and the app events it sends. Every input is seeded with startWithArray, so
 * combineLatest emits a first state at once. That base state is then extended step by step with
 * the booking flow, the reminder question, the personal-training overlap box, the training cancel
 * flow and the overlapping sessions. Row taps and dialog answers are shared through
 * publish().refCount(), so one tap or answer feeds several streams. classesState is the pure step
 * that filters by search and builds the calendar marks.
 */
package app.classes2

import app.booking.BookingFlow
import app.booking.BookingOutcome
import app.booking.StartBooking
import app.booking.StartCancelling
import app.booking.Summary
import app.classes.list.BookingAction
import app.classes.list.CancelBookingAction
import app.classes.list.ChooseDetails
import app.model.requests.Success
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import io.reactivex.schedulers.Schedulers
import ui.dialog.BookingDialogEvent
import app.mapping.AppModelOutput
import app.support.RxExtensions
import app.support.ValueHolder
import app.refresh.ClassesRefresh
import app.training.IdlePtCancelState
import classesui.FilterEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import app.shared.SharedFunctions
import com.talsatro.perfectgym.data.DEFAULT_FAVOURITES_SETTINGS
import com.talsatro.perfectgym.data.DbFavouritesSettings
import app.quanovio.TrainingTimeUtils
import app.training.CancellingFlowState
import app.training.TorreRexFlow
import app.model.requests.BookingStatus
import booking.cancel.ui.CancelTrainingEvent
import booking.cancel.ui.ClosedEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.DbAccount
import galridex.dialog.OverlappingPtState
import java.time.LocalDate

/**
 * The timetable's model (ClassesScreenView's events in, ClassesState out): the app's classes of the current
 * filter by day, narrowed by the favourites settings (outside a class tag) and the search text (class, trainer or club name); the days with classes and with the
 * member's bookings mark the calendar. A picked day (calendar or list) loads that day's classes; the filter action
 * opens the classes filter; a tapped class opens its details (the class details, or the class of one type's
 * details outside the classes module); the screen's start and a pull to refresh fetch the classes again. A row's
 * sign-up or cancel tap runs the booking flow (BookingFlow) on that class, as the class details do; a sign-up for a class
 * at the time of a booked personal training shows the overlap box first, whose confirmation cancels the training.
 */
object ClassesModel {
    /**
     * Returns the state stream first and the app event stream second; the casts of appModel's
     * streams are unchecked, so a stream of another element type fails only when an element
     * arrives.
     */
    @Suppress("UNCHECKED_CAST")
    fun classesModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // Seeded, so the screen has a state at once: its filter icon reads the state back while the menu is built.
        val classesS = (appModel.classes.classesS as Observable<List<QuanoVioWithBookings>>).startWithArray(emptyList())
        // Starts from a default ClassesFilter and from no booking in progress, so the first state
        // needs no emission from the app.
        val filterS = (appModel.classes.currentFilterS as Observable<ClassesFilter>).startWithArray(ClassesFilter())
        val inProgressS = (appModel.classes.bookingInProgressS as Observable<Boolean>).startWithArray(false)
        // Both search events feed one ValueHolder stream; the first ValueHolder(null) means no
        // search, which classesState treats like a blank text.
        val searchS = Observable.merge(
            events.ofType(SearchQuery::class.java).map { ValueHolder(it.query) },
            events.ofType(SearchQueryEvent::class.java).map { ValueHolder<String?>(it.query) }
        ).startWithArray(ValueHolder(null))
        // A pull to refresh (or the screen's start) shows the current state again, which ends the refresh indicator.
        val refreshS = Observable.mergeArray(events.ofType(SwipeToRefreshEvent::class.java), events.ofType(classesui.RefreshEvent::class.java), events.ofType(RefreshEvent::class.java))
            .map { Unit }.startWithArray(Unit)

        // The favourites settings that the classes filter saves (the defaults until it does), with the favourite
        // clubs' and trainers' ids (none until they are loaded).
        val favouritesS = Observable.combineLatest(
            (appModel.favourites.settingsS as Observable<DbFavouritesSettings>).startWithArray(DEFAULT_FAVOURITES_SETTINGS),
            (appModel.clubs.favouriteClubS as Observable<*>).ofType(Set::class.java).startWithArray(emptySet<Long>()),
            (appModel.trainers.favouriteTrainersS as Observable<*>).ofType(Set::class.java).startWithArray(emptySet<Long>()),
            Function3 { settings: DbFavouritesSettings, clubIds: Set<*>, trainerIds: Set<*> -> Triple(settings, clubIds, trainerIds) })

        // In the timetable (no class tag chosen) each favourites setting that is on keeps only the classes of favourite
        // clubs, trainers or class types; a club's classes of a tag show whole.
        val stateS = Observable.combineLatest(classesS, filterS, inProgressS, searchS, favouritesS,
            Function5<List<QuanoVioWithBookings>, ClassesFilter, Boolean, ValueHolder<String?>, Triple<*, *, *>, ClassesState> { classes, filter, inProgress, search, favourites ->
                val kept = SharedFunctions(21).apply(Pair(classes, filter.tag == null), favourites) as List<QuanoVioWithBookings>
                // SharedFunctions(21) gets the classes, whether no tag is chosen, and the
                // favourites triple; classesState then uses today's date, read again on each
                // emission. The combineLatest with refreshS that follows emits the latest state
                // again on every refresh event.
                classesState(kept, filter, inProgress, search.value, LocalDate.now())
            })
            .let { state -> Observable.combineLatest(state, refreshS, io.reactivex.functions.BiFunction { value: ClassesState, _: Unit -> value }) }

        // A row's sign-up (or waiting-list) or cancel tap chooses the class for booking, which loads its details with
        // their bookings; once they are the selected class, the booking flow starts on them for the member.
        val rowTapS = Observable.merge(events.ofType(BookingAction::class.java), events.ofType(CancelBookingAction::class.java))
        // The selected class may hold null; the tap chain below waits for one whose details id
        // matches the tapped class.
        val selectedClassS = appModel.classes.selectedClassS as Observable<ValueHolder<FullQuanoVioWithBookings?>>
        // A sign-up is first checked against the member's booked personal trainings: one at the same time is shown
        // in the overlap box instead, and the booking starts only for a class that overlaps none.
        val ptS = (appModel.bookedPt.upcomingBookedTrainingS as Observable<List<BookedTorreRex>>).startWithArray(emptyList())
        // switchMap drops a pending lookup when another row is tapped before the first class
        // loads, so only the newest tap is checked.
        val checkedS = rowTapS.switchMap { tap ->
            val classId = (tap as? BookingAction)?.classId ?: (tap as CancelBookingAction).classId
            // take(1) ends the lookup at the first matching selection, and withLatestFrom always
            // has a value from ptS thanks to its empty seed. Only a sign-up is checked for
            // overlap, so a cancel tap always carries null and goes straight to startS.
            selectedClassS.filter { it.value?.details?.id == classId }.take(1).withLatestFrom(ptS,
                io.reactivex.functions.BiFunction { it: ValueHolder<FullQuanoVioWithBookings?>, pts: List<BookedTorreRex> ->
                    val overlapping = if (tap is BookingAction) TrainingTimeUtils.findFirstOverlapping(it.value!!, pts) as BookedTorreRex? else null
                    // The result nests as (class, (tap, overlapping training or null)). The !!
                    // cannot fail, because the filter above matched the id of a non-null value.
                    Pair(it.value!!, Pair(tap, overlapping)) })
        }.publish().refCount()
        // A tap with no overlapping training starts the booking flow at once: a sign-up as
        // StartBooking and a cancel as StartCancelling, both with null as the second argument.
        val startS = checkedS.filter { it.second.second == null }
            .map { (quanoVio, tapAndPt) -> if (tapAndPt.first is BookingAction) StartBooking(quanoVio, null) else StartCancelling(quanoVio, null) }
        // The overlap box's confirmation cancels the booked personal training (the training cancel flow asks once
        // more); either answer closes the box.
        val overlappingPtS = checkedS.map { ValueHolder(it.second.second) }.publish().refCount()
        // Shared because one answer both asks for the training cancel and closes the overlap box.
        val ptStartAnswerS = events.ofType(PtStartDialogResult::class.java).map { it.event }.publish().refCount()
        // The cancel flow gets a CancelTrainingEvent only on Confirm while the box holds a
        // training, and a ClosedEvent from the end dialog's answer. Its first stream is the cancel
        // state and its second the app events.
        val ptCancelFlow = TorreRexFlow.trainingFlow(
            Observable.merge(ptStartAnswerS.filter { it == BookingDialogEvent.Confirm }.withLatestFrom(overlappingPtS,
                io.reactivex.functions.BiFunction { _: Any, pt: ValueHolder<BookedTorreRex?> -> pt }).filter { it.value != null }.map { CancelTrainingEvent(it.value!!) },
                events.ofType(PtEndDialogResult::class.java).map { ClosedEvent(it.event == BookingDialogEvent.Confirm) }),
            appModel.personalTrainings.isCancellingInProgressS, appModel.personalTrainings.lastCancellingResultS as Observable<ValueHolder<BookingStatus>>,
            appModel.bookedPt.upcomingBookedTrainingS as Observable<List<BookedTorreRex>>, Schedulers.io()
        )
        // The box shows each checked tap's training (null for none) and clears on any answer.
        // withLatestFrom drops emissions that come before the account stream has emitted. The null
        // seed means the state starts with no box.
        val ptBoxS = Observable.merge(overlappingPtS, ptStartAnswerS.map { ValueHolder<BookedTorreRex?>(null) })
            .withLatestFrom(RxExtensions.materializeOnSignal(appModel.account.userAccountS as Observable<ValueHolder<DbAccount?>>),
                io.reactivex.functions.BiFunction { pt: ValueHolder<BookedTorreRex?>, account: DbAccount -> TrainingTimeUtils.bindTrainingToAccount(pt, account) as ValueHolder<OverlappingPtState?> })
            .startWithArray(ValueHolder(null))
        // The booking flow starts from a checked tap or a ChooseDay answer and ends on the last
        // booking result or a DataFailure. As with the cancel flow, first is its state and second
        // its app events.
        val bookingFlow = BookingFlow.createOn(
            Observable.merge(startS, events.ofType(ChooseDay::class.java).map { it.event }),
            appModel.account.isGuestS, appModel.classes.bookingInProgressS,
            // A refused booking ends the flow with the refusal (a full class and waiting list, say).
            Observable.merge(appModel.classes.lastBookingResultS, appModel.classes.failureS.ofType(app.model.requests.DataFailure::class.java)),
            appModel.classes.bookingsS, Schedulers.io()
        )
        // A booking that went through, once its summary closes, tells the app the class is booked and asks (while
        // the settings say so) whether to set class reminders; an answer closes the question.
        val bookedS = bookingFlow.first.scan(Pair<Any?, Any?>(null, null)) { steps, state -> Pair(steps.second, state) }
            .filter { it.first is Summary && it.second == app.booking.SignUpItem }.map { it.first as Summary }
            .filter { ((it.result as? Success)?.data as? ClassBookingInfo)?.signedUp == true }
            .publish().refCount()
        // Shared: one answer both closes the reminder question and updates its settings in
        // appEvents.
        val reminderAnswerS = events.ofType(ChooseReminder::class.java).map { it.event }.publish().refCount()
        // bookedS pairs each booking step with the one before it, e.g. a Summary of a signed-up
        // class followed by SignUpItem emits true here while showReminderDialog is on. Any answer
        // emits false.
        val reminderQuestionS = Observable.merge(
            bookedS.withLatestFrom(appModel.settings.classReminderDialogSettingsS as Observable<DbClassReminderDialogSettings>,
                io.reactivex.functions.BiFunction { _: Summary, settings: DbClassReminderDialogSettings -> settings.showReminderDialog }),
            reminderAnswerS.map { false }
        ).startWithArray(false)
        // Each emission copies the base state with the booking step, reminder flag, box state and
        // cancel step; the casts throw if the flows emit other types.
        val bookingStateS = Observable.combineLatest(stateS, bookingFlow.first, reminderQuestionS, ptBoxS, ptCancelFlow.first,
            io.reactivex.functions.Function5 { value: ClassesState, booking: Any, reminder: Boolean, ptBox: ValueHolder<OverlappingPtState?>, ptCancel: Any ->
                value.copy(bookingFlowState = booking as BookingOutcome, showClassRemindersDialog = reminder, ptOverlappingBox = ptBox.value,
                    cancellingPtFlowState = ptCancel as CancellingFlowState)
            })

        // The module stream may emit a Module or a ValueHolder of one. Both become a ValueHolder,
        // null for anything else, and are kept by replayLatest.
        val moduleS = RxExtensions.replayLatest((appModel.moduleS as Observable<Any>).map { ValueHolder((if (it is ValueHolder<*>) it.value else it) as? Module) })
        // Row taps appear here as ChooseQuanoVioForBooking, which loads the selected class that
        // checkedS waits for. Details choices fall back to Module.CLASSES while no module is
        // known.
        val appEvents = Observable.mergeArray<Any>(
            events.ofType(FilterEvent::class.java).map { AppEvent.User.ChooseScreen(Screen.CLASSES_FILTER) },
            // The screen's start and a pull fetch the classes again (the classes' refresh type).
            Observable.merge(events.ofType(classesui.RefreshEvent::class.java), events.ofType(RefreshEvent::class.java), events.ofType(SwipeToRefreshEvent::class.java))
                .map { AppEvent.User.Refresh(ClassesRefresh) },
            events.ofType(SelectDay::class.java).map { AppEvent.User.Classes.LoadClassesForDate(it.date) },
            events.ofType(LoadClassesForDate::class.java).map { AppEvent.User.Classes.LoadClassesForDate(it.date) },
            events.ofType(ChooseClassDetails::class.java).withLatestFrom(moduleS.startWithArray(ValueHolder(null)),
                io.reactivex.functions.BiFunction { event: ChooseClassDetails, module: ValueHolder<Module?> ->
                    ChooseDetailsEvent(event.choice.classes).createChooseDetailsAppEvent(module.value ?: Module.CLASSES)
                }),
            rowTapS.map { AppEvent.User.Classes.ChooseQuanoVioForBooking((it as? BookingAction)?.classId ?: (it as CancelBookingAction).classId) },
            bookingFlow.second,
            ptCancelFlow.second,
            bookedS.map { AppEvent.User.Classes.BookingFinished(it.details.details) },
            // Closing the box of booked sessions that overlap the class just booked hides it.
            events.ofType(UpdateClassTypeFilter::class.java).map { AppEvent.User.Classes.HideOverlappingDialog },
            // An answered question is not asked again; yes opens the class reminders settings.
            reminderAnswerS.map { AppEvent.User.Settings.UpdateClassReminderDialogSettings },
            reminderAnswerS.filter { it == BookingDialogEvent.Confirm }.map { AppEvent.User.ChooseScreen(Screen.SETTINGS_CLASS_REMINDER) }
        )
        // The member's booked sessions that overlap the class just booked (the app's overlap check) show in a box.
        val overlapStateS = Observable.combineLatest(bookingStateS, appModel.overlappingClasses.overlappingSessionS as Observable<List<*>>,
            io.reactivex.functions.BiFunction { value: ClassesState, overlapping: List<*> -> value.copy(classOverlappingInfo = overlapping) })
        // combineLatest waits for every source, so no state is returned until the overlapping
        // sessions stream has emitted at least once.
        return Pair(overlapStateS, appEvents)
    }

    /**
     * The timetable's state: the classes whose class, trainer or club name holds the search text (any case; a
     * blank text keeps them all), the days that have classes and those with the member's (or a family member's)
     * bookings; filters count as set when the filter names clubs or a class tag.
     */
    fun classesState(classes: List<QuanoVioWithBookings>, filter: ClassesFilter, inProgress: Boolean, search: String?, today: LocalDate): ClassesState {
        // Blankness is checked before trimming, so null or whitespace keeps every class; e.g. "
        // yoga " matches a class named "Morning Yoga" with case ignored.
        val shown = if (search.isNullOrBlank()) classes else classes.filter { item ->
            listOfNotNull(item.details.name, item.details.trainerName, item.details.clubName).any { it.contains(search.trim(), ignoreCase = true) }
        }
        // The flow fields start idle and are filled by the model's later copies. Days are sets, so
        // a day is marked once however many classes it holds. hasFilters is true for a tag with no
        // clubs, and false for an empty club list with no tag.
        return ClassesState(
            isInProgress = inProgress,
            currentTag = filter.tag,
            quanoVio = shown,
            today = today,
            hasFilters = !filter.selectedClubsIds.isNullOrEmpty() || filter.tag != null,
            bookingFlowState = null,
            showClassRemindersDialog = false,
            ptOverlappingBox = null,
            cancellingPtFlowState = IdlePtCancelState,
            daysWithClasses = shown.map { it.startDateTime.toLocalDate() }.toSet(),
            daysWithBookedClasses = shown.filter { it.hasBookings() }.map { it.startDateTime.toLocalDate() }.toSet(),
            classOverlappingInfo = emptyList<Any>()
        )
    }
}
