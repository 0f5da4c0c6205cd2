/*
 * Builds the class-booking screen's state and action streams from the app model's classes,
 * account, settings, trainers, personal-training, family and overlap outputs and from the raw UI
 * event stream. Events are split by type and mapped by numbered mappers. Streams with several
 * readers are shared through RxExtensions.publishLatest or replayLatest. TorreRexFlow and
 * BookingFlow each return a Pair: the first item feeds the state and the second feeds the actions.
 * The state is one combineLatest over four grouped combinations, the actions are a merge of twelve
 * streams, and the Pair returns the state first.
 */
package app.model

import app.booking.BookingCompletion
import app.booking.BookingFlow
import app.booking.Summary
import app.model.requests.Success
import com.talsatro.perfectgym.data.ClassBookingInfo
import app.booking.BookingRequest
import app.booking.CallbackAdapter
import app.classes3.BookingCancelEvent
import app.classes3.CaseFunction
import app.classes3.ClassBookingEvent
import app.classes3.ClassReminderEvent
import app.classes3.ClassSelectedEvent
import app.classes3.ClassesBookingResultEvent
import app.classes3.ClassesCheckInEvent
import app.classes3.ClassesCloseEvent
import app.classes3.QuanoVioEvent
import app.classes3.ClassesLoadedEvent
import app.classes3.ClassesParticipantsEvent
import app.classes3.ClassesRefreshEvent
import app.classes3.ClassesRequestEvent
import app.classes3.ClassesSearchEvent
import app.classes3.MappingFunction
import app.classes3.PtSessionEvent
import app.classes3.TrainerBoxFactory
import app.combine.ClassTrainersCombiner
import app.core.DispatchingFunction
import app.dispatch2.LambdaDispatcher
import app.family.FamilyMembersCombiner
import app.functions.ClassesEventMapper
import app.mappers.ClassesMapper
import app.mapping.AppModelOutput
import app.support.ValueHolder as BookingsState
import app.support.RxExtensions
import app.training.TorreRexFlow
import io.reactivex.Observable
import app.model.requests.BookingStatus
import com.talsatro.perfectgym.data.BookedTorreRex
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import combiners.ToPairCombiner as PairCombiner
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
internal fun quanoVioModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<Any>, Observable<Any>> {

    val busy = appModel.isBusyS
    val classesApp = appModel.classes
    val selectedClassS = classesApp.selectedClassS
    val selectedClassesParticipantsS = classesApp.selectedClassesParticipantsS
    val bookingInProgressS = classesApp.bookingInProgressS
    // A refused booking ends the booking flow with the refusal (a full class and waiting list, say).
    val lastBookingResultS = Observable.merge(classesApp.lastBookingResultS, classesApp.failureS.ofType(app.model.requests.DataFailure::class.java))
    val bookingsS = classesApp.bookingsS
    val accountApp = appModel.account
    val isGuestS = accountApp.isGuestS
    val userAccountS = accountApp.userAccountS
    val settingsApp = appModel.settings
    val privacySettingsS = settingsApp.privacySettingsS
    val featureSettingsS = settingsApp.featureSettingsS
    val classReminderDialogSettings = settingsApp.classReminderDialogSettingsS
    val trainersS = appModel.trainers.favouriteTrainersS
    val bookedPtApp = appModel.bookedPt
    val upcomingBookedTrainingS = bookedPtApp.upcomingBookedTrainingS

    val personalTrainings = appModel.personalTrainings
    val isCancellingInProgressS = personalTrainings.isCancellingInProgressS
    val lastCancellingResultS = personalTrainings.lastCancellingResultS
    val isBookedTrainingsLoadingS = bookedPtApp.isBusyS

    val familyMembersS = appModel.familyMembers.familyMembersS
    val overlappedClassesS = appModel.overlappingClasses.overlappingSessionS

    // This one io scheduler is handed to TorreRexFlow, BookingFlow and the reminder mergeOn.
    val scheduler = Schedulers.io()
    // Published because it has two readers: the ClassSelectedEvent merge and the takeUntilSignal
    // that builds requestedClassesS.
    val classesRequestedS = RxExtensions.publishLatest(events.F(ClassesRequestEvent::class.java))

    // CallbackAdapter takes the number first and the mapper second, the reverse of the
    // CaseFunction and MappingFunction calls below.
    val classesLoaded = ObservableMap(events.F(QuanoVioEvent::class.java), CallbackAdapter(29, ClassesMapper(4)))

    val classesLoadedS = RxExtensions.publishLatest(classesLoaded)

    val classesLoadedUntilSelectionS: Observable<*> = RxExtensions.publishLatest(
        RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(events.F(ClassesLoadedEvent::class.java), selectedClassS))
    )

    val classesRequestOnSelectionS =
        Observable.merge(events.F(ClassSelectedEvent::class.java), classesRequestedS)

    val classParticipantsLoadedTillSelectionLoadedS =
        RxExtensions.publishLatest(ObservableMap(classesRequestOnSelectionS, CaseFunction(ClassesMapper(11), 11)))

    // withLatestFrom drops each loaded-classes item that arrives before upcomingBookedTrainingS
    // has emitted once. After that, each item is combined with the latest booked training by
    // LambdaDispatcher(19).
    val loadedClasssesTillSelectionS = RxExtensions.publishLatest(
        classesLoadedUntilSelectionS.P(upcomingBookedTrainingS, CaseFunction(LambdaDispatcher(19), 22))
    )

    // Class requests are gated on the loaded-classes stream and mapped, and then merged with
    // classesLoadedS as the input to TorreRexFlow.
    val requestedClassesS = RxExtensions.publishLatest(
        ObservableMap(
            RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(classesRequestedS, loadedClasssesTillSelectionS)),
            MappingFunction(TrainerBoxFactory(3), 0)
        )
    )
    val loadedClassesWithUserAccountS = RxExtensions.ignoreUntil(
        loadedClasssesTillSelectionS,
        RxExtensions.materializeOnSignal(userAccountS)
    )
    // Seeded with BookingsState(null), a ValueHolder wrapping null, so the state's third group has
    // a value before any class list loads.
    val filteredClassesReplayedS = RxExtensions.replayLatest(
        Observable.merge(
            ObservableMap(loadedClassesWithUserAccountS, MappingFunction(TrainerBoxFactory(6), 1)),
            classParticipantsLoadedTillSelectionLoadedS
        )
            .I(BookingsState(null))
    )

    // The first result goes into the state's third group and the second into the actions. The
    // casts are unchecked and only retype the streams.
    val combined = TorreRexFlow.trainingFlow(
        Observable.merge(classesLoadedS, requestedClassesS),
        isCancellingInProgressS,
        lastCancellingResultS as Observable<BookingsState<BookingStatus>>,
        upcomingBookedTrainingS as Observable<List<BookedTorreRex>>,
        scheduler
    )
    val classesBookedUntilSelectedClassLoadedS = combined.first
    val bookingModifiedFamilyMemberEventS = combined.second

    // Loaded-class items are filtered (adapter 8) before being gated on the selected class. Only
    // items that pass that filter can become booking events.
    val selectedLoadedClassS = RxExtensions.publishLatest(
        ObservableMap(
            RxExtensions.materializeOnSignal(
                RxExtensions.takeUntilSignal(
                    ObservableFilter(loadedClasssesTillSelectionS, CaseFunction(ClassesMapper(9), 8)),
                    selectedClassS
                )
            ),
            CaseFunction(ClassesMapper(20), 18)
        )
    )

    // Published because BookingFlow and the BookingRequest filter for the reminder dialog both
    // read it.
    val bookingEventsS: Observable<*> = RxExtensions.publishLatest(
        Observable.merge(
            ObservableMap(events.F(ClassBookingEvent::class.java), CaseFunction(TrainerBoxFactory(0), 28)),
            selectedLoadedClassS
        )
    )

    // Besides booking events, BookingFlow gets the guest flag, the in-progress flag, the last
    // result (refusals from failureS included) and the bookings. Its first output is the booking
    // state, its second the booking actions.
    val bookingFlow = BookingFlow.createOn(
        bookingEventsS,
        isGuestS,
        bookingInProgressS,
        lastBookingResultS,
        bookingsS,
        scheduler
    )
    val bookingStateS = bookingFlow.first
    val bookingOutputS = bookingFlow.second

    // scan emits the seed Pair(null, null) before any state, then the accumulator's new pair for
    // each state. That seed fails the Summary test in bookingCompletionsS, because null is not a
    // Summary.
    val bookingStateChangesS = bookingStateS.G(Pair(null, null), MappingFunction(LambdaDispatcher(20), 2))
    // The scanned pairs go through a filter, a map, another filter and two more maps before
    // reaching the actions. Each step reads the previous step's output, so this order has to stay.
    val changedBookingsS = ObservableFilter(bookingStateChangesS, CallbackAdapter(28, TrainerBoxFactory(7)))
    val mappedBookingsS = ObservableMap(changedBookingsS, CaseFunction(ClassesMapper(5), 0))
    val filteredBookingsS = ObservableFilter(mappedBookingsS, CaseFunction(ClassesMapper(6), 1))
    val bookingChangeEventsS = ObservableMap(filteredBookingsS, CaseFunction(ClassesMapper(7), 2))
    val bookingsSummaryCompletedS = ObservableMap(bookingChangeEventsS, CaseFunction(ClassesMapper(8), 3))

    val reminderEventsS = ObservableMap(events.F(ClassReminderEvent::class.java), CaseFunction(ClassesMapper(10), 4))
    // The flow ends when its summary closes; it went through when the summary tells of a sign-up.
    val bookingCompletionsS = bookingStateChangesS.filter { (it as Pair<*, *>).first is Summary && it.second !is Summary }
        .map { BookingCompletion((((it as Pair<*, *>).first as Summary).result as? Success)?.data.let { info -> (info as? ClassBookingInfo)?.signedUp == true }) }
    val searchEventsS = ObservableMap(events.F(ClassesSearchEvent::class.java), CaseFunction(ClassesMapper(12), 5))
    val checkInEventsS = ObservableMap(events.F(ClassesCheckInEvent::class.java), CaseFunction(ClassesMapper(13), 6))

    val privacySettingsMappedS: Observable<*> = ObservableMap(privacySettingsS, CaseFunction(ClassesMapper(14), 7))
    // Because the seed is false, the privacy pair only has to wait for a selected class.
    val privacyAcceptedS = privacySettingsMappedS.I(false)

    val participantsEventsS = RxExtensions.publishLatest(
        ObservableMap(
            RxExtensions.materializeOnSignal(
                ObservableMap(
                    RxExtensions.takeUntilSignal(events.F(ClassesParticipantsEvent::class.java), selectedClassS),
                    CaseFunction(ClassesMapper(15), 9)
                )
            ),
            CaseFunction(ClassesMapper(16), 10)
        )
    )
    val ptSessionEventsS = RxExtensions.publishLatest(
        ObservableMap(events.F(PtSessionEvent::class.java), CaseFunction(ClassesMapper(17), 12))
    )

    // bookingCompletionsS yields BookingCompletion(true) only when the closing Summary's result is
    // a Success whose data is a ClassBookingInfo with signedUp true. A non-Success result or any
    // other data makes the null chain end in null == true, which gives false.
    val completedBookingsS = ObservableMap(
        ObservableFilter(
            RxExtensions.materializeOnSignal(ObservableMap(bookingCompletionsS, CaseFunction(ClassesMapper(18), 13))),
            CaseFunction(ClassesMapper(19), 14)
        ),
        CaseFunction(ClassesMapper(21), 15)
    )
    val bookingRequestsS = bookingEventsS.F(BookingRequest::class.java)
    // A reminder dialog can start from a completed booking or from a booking request that passes
    // adapter 16. Both are merged on the io scheduler, and each is paired with the latest
    // reminder-dialog settings by ClassesMapper(23).
    val reminderDialogS = RxExtensions.mapWithLatest(
        RxExtensions.mergeOn(
            completedBookingsS,
            ObservableFilter(bookingRequestsS, CaseFunction(ClassesMapper(22), 16)),
            scheduler
        ),
        classReminderDialogSettings,
        ClassesMapper(23)
    )
    // Read by reminderVisibleS and by checkInOrResultActionsS without sharing, so each event here
    // is mapped twice. A check-in event is mapped a third time, because checkInEventsS also goes
    // into the actions.
    val checkInOrResultEventsS = Observable.merge(events.F(ClassesBookingResultEvent::class.java), checkInEventsS)
    // Seeded with false, so the state has a reminder flag before any dialog or result event.
    val reminderVisibleS = Observable.merge(
        ObservableMap(reminderDialogS, CaseFunction(ClassesMapper(24), 17)),
        ObservableMap(checkInOrResultEventsS, ClassesEventMapper(24))
    ).I(false)

    val privacyWithSelectedClassS = Observable.combineLatest(
        privacyAcceptedS,
        ObservableMap(selectedClassS, CaseFunction(ClassesMapper(25), 19)),
        PairCombiner
    )
    val privacyStateS = ObservableMap(privacyWithSelectedClassS, CaseFunction(ClassesMapper(26), 20))

    // The same feature settings are mapped three separate times, once each for the details,
    // booking and family groups of the state.
    val detailsFeaturesS = ObservableMap(featureSettingsS, CaseFunction(ClassesMapper(27), 21))
    val bookingFeaturesS = ObservableMap(featureSettingsS, CaseFunction(ClassesMapper(28), 23))
    val familyFeaturesS = ObservableMap(featureSettingsS, CaseFunction(ClassesMapper(29), 24))

    val selectedClassTrainersS =
        RxExtensions.replayLatest(Observable.combineLatest(selectedClassS, trainersS, ClassTrainersCombiner(24)))

    val checkInOrResultActionsS = ObservableMap(checkInOrResultEventsS, ClassesEventMapper(25))

    // Like the participants path, cancel events are gated on selectedClassS and materialized
    // before two maps.
    val cancelEventsS = RxExtensions.publishLatest(
        ObservableMap(
            ObservableMap(
                RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(events.F(BookingCancelEvent::class.java), selectedClassS)),
                CaseFunction(TrainerBoxFactory(1), 25)
            ),
            CaseFunction(TrainerBoxFactory(2), 26)
        )
    )

    // Booking completions and refresh requests are debounced together
    val refreshEventsS = ObservableMap(
        Observable.merge(bookingCompletionsS, events.F(ClassesRefreshEvent::class.java))
            .N(300L, TimeUnit.MILLISECONDS, Schedulers.computation()),
        ClassesEventMapper(26)
    )

    // Both flags are seeded with false, so this emits at once, before either source reports.
    val isBusyOrLoadingS = RxExtensions.replayLatest(
        RxExtensions.combineWithLatest(busy.startWith(false), isBookedTrainingsLoadingS.startWith(false))
    )
    val selectedClassFamilyMembersS =
        RxExtensions.replayLatest(Observable.combineLatest(selectedClassS, familyMembersS, FamilyMembersCombiner(24)))

    val closeEventsS = ObservableMap(events.F(ClassesCloseEvent::class.java), CaseFunction(TrainerBoxFactory(4), 27))
    val participantsS = ObservableMap(selectedClassesParticipantsS, CaseFunction(TrainerBoxFactory(5), 29))

    // Twelve action streams merged without ordering; this slot of the Pair carries no state.
    val userDetailsS: Observable<Any> = Observable.mergeArray(
        bookingOutputS,
        bookingModifiedFamilyMemberEventS,
        reminderEventsS,
        ptSessionEventsS,
        participantsEventsS,
        bookingsSummaryCompletedS,
        closeEventsS,
        searchEventsS,
        checkInEventsS,
        refreshEventsS,
        cancelEventsS,
        checkInOrResultActionsS
    )

    // No state goes out until all four groups have emitted, which in turn waits on unseeded inputs
    // such as selectedClassS, bookingStateS, featureSettingsS, trainersS and overlappedClassesS.
    // After that, any change emits a new state built by DispatchingFunction(24).
    val userDetailsAndActionS: Observable<Any> =
        Observable.combineLatest(
            RxExtensions.combineFour(isBusyOrLoadingS, selectedClassS, detailsFeaturesS, participantsS),
            RxExtensions.combineFour(bookingStateS, privacyStateS, bookingFeaturesS, reminderVisibleS),
            RxExtensions.combineThree(selectedClassTrainersS, filteredClassesReplayedS, classesBookedUntilSelectedClassLoadedS),
            RxExtensions.combineThree(selectedClassFamilyMembersS, familyFeaturesS, overlappedClassesS),
            DispatchingFunction(24)
        )

    return Pair(
        userDetailsAndActionS,
        userDetailsS
    )
}

// The model's Rx operators under the short names its lines call them by (ofType, withLatestFrom,
// scan, startWith, debounce); the streams are untyped, as the app model's outputs are.
@Suppress("UNCHECKED_CAST")
private fun <T> Observable<*>.F(type: Class<T>): Observable<T> = ofType(type)

/**
 * withLatestFrom drops, rather than buffers, receiver items that arrive before other has emitted.
 */
@Suppress("UNCHECKED_CAST")
private fun Observable<*>.P(other: Observable<*>, combiner: io.reactivex.functions.BiFunction<*, *, *>): Observable<Any> =
    (this as Observable<Any>).withLatestFrom(other as Observable<Any>, combiner as io.reactivex.functions.BiFunction<Any, Any, Any>)

/**
 * scan emits the seed before any source item. For each item it then emits the accumulator's
 * result, which receives the previous result first.
 */
@Suppress("UNCHECKED_CAST")
private fun Observable<*>.G(seed: Any, accumulator: io.reactivex.functions.BiFunction<*, *, *>): Observable<Any> =
    (this as Observable<Any>).scan(seed, accumulator as io.reactivex.functions.BiFunction<Any, Any, Any>)

/**
 * startWith emits first before the receiver's items, so a combineLatest downstream gets a value at
 * once.
 */
@Suppress("UNCHECKED_CAST")
private fun Observable<*>.I(first: Any): Observable<Any> = (this as Observable<Any>).startWith(first)

/**
 * Forwards an item only after timeout passes with no newer item. With 300 ms, items at 0 and 200
 * ms give one output, the second item, at about 500 ms.
 */
@Suppress("UNCHECKED_CAST")
private fun Observable<*>.N(timeout: Long, unit: TimeUnit, scheduler: io.reactivex.Scheduler): Observable<Any> =
    (this as Observable<Any>).debounce(timeout, unit, scheduler)
