package app.model

import app.booking.BookingCompletion
import app.booking.BookingFlow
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
import java.util.concurrent.TimeUnit

/**
 * Builds the class details screen model from app state and UI events. The first observable of the
 * pair is the combined view state and the second merges every outgoing action stream, so
 * downstream code can subscribe to state and actions separately.
 */
internal fun quanoVioModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<Any>, Observable<Any>> {

    val busy = appModel.isBusyS
    val classesApp = appModel.classes
    val selectedClassS = classesApp.selectedClassS
    val selectedClassesParticipantsS = classesApp.selectedClassesParticipantsS
    val bookingInProgressS = classesApp.bookingInProgressS
    val lastBookingResultS = classesApp.lastBookingResultS
    val bookingsS = classesApp.bookingsS
    val accountApp = appModel.account
    val isGuestS = accountApp.isGuestS
    val userAccountS = accountApp.userAccountS
    val settingsApp = appModel.settings
    val privacySettingsS = settingsApp.privacySettingsS
    val featureSettingsS = settingsApp.featureSettingsS
    val classReminderDialogSettings = settingsApp.classReminderDialogSettingsS
    val trainersS = appModel.trainers.trainersS
    val bookedPtApp = appModel.bookedPt
    val upcomingBookedTrainingS = bookedPtApp.upcomingBookedTrainingS

    val personalTrainings = appModel.personalTrainings
    val isCancellingInProgressS = personalTrainings.isCancellingInProgressS
    val lastCancellingResultS = personalTrainings.lastCancellingResultS
    val isBookedTrainingsLoadingS = bookedPtApp.isBusyS

    val familyMembersS = appModel.familyMembers.familyMembersS
    val overlappedClassesS = appModel.overlappingClasses.overlappingClassesS

    // The same scheduler is handed to the personal training flow, the booking flow and the
    // reminder merge, so their emissions are serialized on one thread.
    val scheduler = oh.f_2.c
    // Shared through publishLatest so every chain below that listens for class requests subscribes
    // to a single upstream and sees the latest request.
    val classesRequestedS = RxExtensions.publishLatest(events.F(ClassesRequestEvent::class.java))

    val classesLoaded = eh.f0_2(events.F(QuanoVioEvent::class.java), CallbackAdapter(29, ClassesMapper(4)), 3)

    val classesLoadedS = RxExtensions.publishLatest(classesLoaded)

    // Loaded-class events are only taken until a class is selected. unwrap then drops empty
    // values, so no consumer gets a placeholder before real data.
    val classesLoadedUntilSelectionS: Observable<*> = RxExtensions.publishLatest(
        RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(events.F(ClassesLoadedEvent::class.java), selectedClassS))
    )

    // A request is raised either by an explicit selection or by a plain class request, so the
    // participants chain below reloads on both.
    val classesRequestOnSelectionS =
        Observable.B(events.F(ClassSelectedEvent::class.java), classesRequestedS)

    val classParticipantsLoadedTillSelectionLoadedS =
        RxExtensions.publishLatest(eh.f0_2(classesRequestOnSelectionS, CaseFunction(ClassesMapper(11), 11), 3))

    // Pairs each loaded class list with upcoming booked training, so booked items can be marked
    // before anything filters them.
    val loadedClasssesTillSelectionS = RxExtensions.publishLatest(
        classesLoadedUntilSelectionS.P(upcomingBookedTrainingS, CaseFunction(LambdaDispatcher(19), 22))
    )

    val requestedClassesS = RxExtensions.publishLatest(
        eh.f0_2(
            RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(classesRequestedS, loadedClasssesTillSelectionS)),
            MappingFunction(TrainerBoxFactory(3), 0),
            3
        )
    )
    // Attaches the latest user account to each loaded list. Nothing is emitted until an account
    // has been seen.
    val loadedClassesWithUserAccountS = RxExtensions.ignoreUntil(
        loadedClasssesTillSelectionS,
        RxExtensions.materializeOnSignal(userAccountS)
    )
    // Starts with an empty BookingsState so the combined view state can render before any list or
    // participants arrive. replayLatest then gives late subscribers the current value.
    val filteredClassesReplayedS = RxExtensions.replayLatest(
        Observable.B(
            eh.f0_2(loadedClassesWithUserAccountS, MappingFunction(TrainerBoxFactory(6), 1), 3),
            classParticipantsLoadedTillSelectionLoadedS
        )
            .I(BookingsState(null))
    )

    val combined = TorreRexFlow.trainingFlow(
        Observable.B(classesLoadedS, requestedClassesS),
        isCancellingInProgressS,
        lastCancellingResultS,
        upcomingBookedTrainingS,
        scheduler
    )
    // The first result is state, the second is family-member booking actions. The second goes into
    // the action stream, not into the view state.
    val classesBookedUntilSelectedClassLoadedS = combined.first
    val bookingModifiedFamilyMemberEventS = combined.second

    // Only classes seen before the selection signal are considered. That keeps a later reload from
    // replacing the class the user opened.
    val selectedLoadedClassS = RxExtensions.publishLatest(
        eh.f0_2(
            RxExtensions.materializeOnSignal(
                RxExtensions.takeUntilSignal(
                    eh.a0_2(loadedClasssesTillSelectionS, CaseFunction(ClassesMapper(9), 8), 0),
                    selectedClassS
                )
            ),
            CaseFunction(ClassesMapper(20), 18),
            3
        )
    )

    // Explicit booking taps and the selected loaded class are merged into one booking input.
    // publishLatest lets the booking flow and bookingRequestsS share a single subscription.
    val bookingEventsS: Observable<*> = RxExtensions.publishLatest(
        Observable.B(
            eh.f0_2(events.F(ClassBookingEvent::class.java), CaseFunction(TrainerBoxFactory(0), 28), 3),
            selectedLoadedClassS
        )
    )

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

    // Seeded with a pair of nulls so the first real booking state has a predecessor to compare
    // against. Each later step works on a previous/current pair.
    val bookingStateChangesS = bookingStateS.G(Pair(null, null), MappingFunction(LambdaDispatcher(20), 2))
    val changedBookingsS = eh.a0_2(bookingStateChangesS, CallbackAdapter(28, TrainerBoxFactory(7)), 0)
    val mappedBookingsS = eh.f0_2(changedBookingsS, CaseFunction(ClassesMapper(5), 0), 3)
    val filteredBookingsS = eh.a0_2(mappedBookingsS, CaseFunction(ClassesMapper(6), 1), 0)
    val bookingChangeEventsS = eh.f0_2(filteredBookingsS, CaseFunction(ClassesMapper(7), 2), 3)
    val bookingsSummaryCompletedS = eh.f0_2(bookingChangeEventsS, CaseFunction(ClassesMapper(8), 3), 3)

    val reminderEventsS = eh.f0_2(events.F(ClassReminderEvent::class.java), CaseFunction(ClassesMapper(10), 4), 3)
    val bookingCompletionsS = bookingStateS.F(BookingCompletion::class.java)
    val searchEventsS = eh.f0_2(events.F(ClassesSearchEvent::class.java), CaseFunction(ClassesMapper(12), 5), 3)
    val checkInEventsS = eh.f0_2(events.F(ClassesCheckInEvent::class.java), CaseFunction(ClassesMapper(13), 6), 3)

    val privacySettingsMappedS: Observable<*> = eh.f0_2(privacySettingsS, CaseFunction(ClassesMapper(14), 7), 3)
    // Privacy counts as not accepted until settings arrive, so the privacy-gated UI starts closed.
    val privacyAcceptedS = privacySettingsMappedS.I(false)

    val participantsEventsS = RxExtensions.publishLatest(
        eh.f0_2(
            RxExtensions.materializeOnSignal(
                eh.f0_2(
                    RxExtensions.takeUntilSignal(events.F(ClassesParticipantsEvent::class.java), selectedClassS),
                    CaseFunction(ClassesMapper(15), 9),
                    3
                )
            ),
            CaseFunction(ClassesMapper(16), 10),
            3
        )
    )
    val ptSessionEventsS = RxExtensions.publishLatest(
        eh.f0_2(events.F(PtSessionEvent::class.java), CaseFunction(ClassesMapper(17), 12), 3)
    )

    val completedBookingsS = eh.f0_2(
        eh.a0_2(
            RxExtensions.materializeOnSignal(eh.f0_2(bookingCompletionsS, CaseFunction(ClassesMapper(18), 13), 3)),
            CaseFunction(ClassesMapper(19), 14),
            0
        ),
        CaseFunction(ClassesMapper(21), 15),
        3
    )
    val bookingRequestsS = bookingEventsS.F(BookingRequest::class.java)
    // Completed bookings and new booking requests are merged on the shared scheduler and then
    // paired with the current reminder dialog settings before the dialog is decided.
    val reminderDialogS = RxExtensions.mapWithLatest(
        RxExtensions.mergeOn(
            completedBookingsS,
            eh.a0_2(bookingRequestsS, CaseFunction(ClassesMapper(22), 16), 0),
            scheduler
        ),
        classReminderDialogSettings,
        ClassesMapper(23)
    )
    val checkInOrResultEventsS = Observable.B(events.F(ClassesBookingResultEvent::class.java), checkInEventsS)
    // The reminder is hidden at the start. It is driven both by dialog decisions and by check-in
    // or booking-result events, so either can dismiss it.
    val reminderVisibleS = Observable.B(
        eh.f0_2(reminderDialogS, CaseFunction(ClassesMapper(24), 17), 3),
        eh.f0_2(checkInOrResultEventsS, ClassesEventMapper(24), 3)
    ).I(false)

    val privacyWithSelectedClassS = Observable.l(
        privacyAcceptedS,
        eh.f0_2(selectedClassS, CaseFunction(ClassesMapper(25), 19), 3),
        nh.a_2.Y
    )
    val privacyStateS = eh.f0_2(privacyWithSelectedClassS, CaseFunction(ClassesMapper(26), 20), 3)

    val detailsFeaturesS = eh.f0_2(featureSettingsS, CaseFunction(ClassesMapper(27), 21), 3)
    val bookingFeaturesS = eh.f0_2(featureSettingsS, CaseFunction(ClassesMapper(28), 23), 3)
    val familyFeaturesS = eh.f0_2(featureSettingsS, CaseFunction(ClassesMapper(29), 24), 3)

    // Recomputed whenever the selection or the trainer list changes. It is replayed so the
    // four-way combine below always has a value to pair with.
    val selectedClassTrainersS =
        RxExtensions.replayLatest(Observable.l(selectedClassS, trainersS, ClassTrainersCombiner(24)))

    val checkInOrResultActionsS = eh.f0_2(checkInOrResultEventsS, ClassesEventMapper(25), 3)

    // Cancel events are cut off at selection, then mapped in two stages.
    val cancelEventsS = RxExtensions.publishLatest(
        eh.f0_2(
            eh.f0_2(
                RxExtensions.materializeOnSignal(RxExtensions.takeUntilSignal(events.F(BookingCancelEvent::class.java), selectedClassS)),
                CaseFunction(TrainerBoxFactory(1), 25),
                3
            ),
            CaseFunction(TrainerBoxFactory(2), 26),
            3
        )
    )

    // Booking completions and refresh requests are debounced together
    val refreshEventsS = eh.f0_2(
        Observable.B(bookingCompletionsS, events.F(ClassesRefreshEvent::class.java))
            .N(300L, TimeUnit.MILLISECONDS, oh.f_2.b),
        ClassesEventMapper(26),
        3
    )

    // Both busy flags start as false, so the combined state is not held back until each source
    // first emits.
    val isBusyOrLoadingS = RxExtensions.replayLatest(
        RxExtensions.combinePair(busy.I(false), isBookedTrainingsLoadingS.I(false))
    )
    val selectedClassFamilyMembersS =
        RxExtensions.replayLatest(Observable.l(selectedClassS, familyMembersS, FamilyMembersCombiner(24)))

    val closeEventsS = eh.f0_2(events.F(ClassesCloseEvent::class.java), CaseFunction(TrainerBoxFactory(4), 27), 3)
    val participantsS = eh.f0_2(selectedClassesParticipantsS, CaseFunction(TrainerBoxFactory(5), 29), 3)

    // Merges every outgoing action. Order between sources is not kept, only the order within each
    // source.
    val userDetailsS: Observable<Any> = Observable.D(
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

    // Groups the inputs into four tuples because the combine operator takes a limited number of
    // sources. DispatchingFunction builds the view state from the four tuples, and it emits only
    // after each tuple has a value.
    val userDetailsAndActionS: Observable<Any> =
        Observable.j(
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
