/*
 * Builds the classes screen from the app model and maps screen events to outgoing events. The app
 * model inputs are clubs with active accounts, classes, module, search, family members, filters,
 * and booking and personal-training state. Book and cancel clicks are paired with family members,
 * gated on the selected date and fed, together with retries, into bookingFlow, whose state drives
 * the progress, dialog, status and detail streams. Closing details or a booking paired with
 * training also feeds personalTrainingFlow. Combinations run on one computation scheduler, and
 * streams read by several consumers go through the share helpers.
 */
package app.model

import accounts.activeAccountsState
import adapters.MapperAdapter
import app.mapping.AppModelOutput
import booking.BookRequest
import booking.BookingFinished
import booking.bookingFlow
import classesmodel.BookClassClick
import classesmodel.BookingDismissed
import classesmodel.BookingLambda
import classesmodel.CancelClassClick
import classesmodel.ClassClick
import classesmodel.ClassesLambda
import classesmodel.ClassesLambdaAdapter
import classesmodel.ClassesPredicateAdapter
import classesmodel.ClubClick
import classesmodel.DetailsClosed
import classesmodel.DetailsOpened
import classesmodel.DialogShown
import classesmodel.FilterClick
import classesmodel.MemberSelected
import classesmodel.PtEvent
import classesmodel.RetryBookingClick
import classesmodel.ScheduleClick
import app.classes2.SearchQuery
import classesmodel.TrainerClick
import classesmodel.TrainerInfoClick
import clubs.ClubCombiner
import combining.CombineLambda
import events.EventLambda
import filters.FilterCombiner
import functions.LambdaAdapter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import mapping.MapLambda
import members.MemberCombiner
import navigation.NavigationLambda
import pairs.PairCombiner
import app.support.ValueHolder as OptionalValue
import rx.combineLatestOf
import app.support.RxExtensions.combineThree as combineToTriple
import rx.delayedUntil
import app.support.RxExtensions.ignoreUntil
import rx.mapWithLatest
import rx.mergeLatest
import app.support.RxExtensions.ignoreUntil as pairWithLatest
import app.support.RxExtensions.publishLatest as shareEvents
import app.support.RxExtensions.replayLatest as shareLatest
import rx.toSignal
import search.SearchCombiner
import selection.SelectionLambda
import state.StateCombiner
import training.personalTrainingFlow
import app.viewstate.ViewStateCombiner

/**
 * Exposes classesModelImpl as a function value with the same shape as the other model functions.
 */
val ClassesModelFunction = ::classesModelImpl

// Returns the combined screen state and the merged stream of outgoing events.
fun classesModelImpl(s: AppModelOutput, g: Observable<Any>): Pair<Observable<*>, Observable<*>> {

    val getCurrentTimeTenMinutes = s.currentTimeTenMinutes
    val currentFullList = s.clubs.currentFullList
    val classesS = s.classes.classes
    val getCurrentFilter = s.classes.currentFilter
    val getUpcomingBookedTraining = s.bookedPt.upcomingBookedTraining
    val selectedDate = s.classes.selectedDate
    val moduleS = s.moduleS
    val companyAvailableS = s.account.companyAvailable
    val activeRemoteAccountsS = s.account.activeRemoteAccounts
    val getUserAccount = s.account.userAccount
    val getLastBookingResult = s.classes.lastBookingResult
    val daysWithClassesS = s.classes.getDaysWithClasses
    val upcomingClasses = s.classes.upcomingClasses
    val getPrivacySettings = s.settings.privacySettings
    val getFavouriteClub = s.favourites.favouriteClub
    val currentClub = s.clubs.currentClub
    val trainersS = s.trainers.trainers
    val isPtLoadingInProgress = s.personalTrainings.isPtLoadingInProgress
    val isCancellingInProgress = s.personalTrainings.isCancellingInProgress
    // The booked-PT busy flag is shared before it enters the first group of the view state.
    val isLoadingBookedPt = s.bookedPt.isBusy
    // The booking and cancelling flags enter the view state directly, beside the booking flow's
    // own state.
    val isBookingInProgress = s.classes.isBookingInProgress
    val isCancellingBooking = s.classes.isCancellingBooking
    val familyMembersS = s.familyMembers.familyMembers
    val memberSettings = s.settings.memberSettings
    // Overlapping classes feed only the third group of the view state.
    val classBookingOverlaps = s.overlappingClasses.overlappingClasses
    // This one scheduler is passed to every observeOn, subscribeOn and date-gating delay below.
    val scheduler = Schedulers.computation()

    // Active accounts are derived from the remote accounts list before they are paired with the
    // full club list.
    val activeAccounts = activeAccountsState(activeRemoteAccountsS)
    // Both inputs are moved to the computation scheduler, and no pair is built until both lists
    // have a value.
    val clubsAndAccounts = Observable.combineLatest(
        currentFullList.observeOn(scheduler),
        activeAccounts.observeOn(scheduler),
        CombineLambda(20)
    )
    // distinctUntilChanged drops repeated club and account pairs so downstream combinations are
    // not recomputed for identical input.
    val clubsState = shareLatest(clubsAndAccounts.distinctUntilChanged())
    // The classes state uses this mapping of the module stream, and a second, separate mapping
    // feeds the club combination.
    val moduleState = moduleS.map(MapperAdapter(MapLambda(27), 6))
    // Classes are combined with their clubs first, then with the module state; the result is
    // shared so every subscriber sees the same latest value.
    val classesState = shareLatest(
        Observable.combineLatest(
            Observable.combineLatest(classesS, clubsState, PairCombiner),
            moduleState,
            StateCombiner(21)
        )
    )
    // The search stream starts with an empty OptionalValue so the club and search combination
    // below can emit before the user has typed a query.
    val searchQuery = g
        .ofType(SearchQuery::class.java)
        .map(LambdaAdapter(21, EventLambda(28)))
        .startWith(OptionalValue(null))
        .observeOn(scheduler)
    val moduleForClubs = moduleS.map(MapperAdapter(MapLambda(28), 7))
    // Nested combinations: classes with the second module mapping, then favourite club, current
    // club and trainers as a triple, then the search query. The inner part subscribes on the
    // computation scheduler and is shared on its own before the search step.
    val clubClassesState = shareLatest(
        Observable.combineLatest(
            shareLatest(
                Observable.combineLatest(
                    Observable.combineLatest(classesState, moduleForClubs, PairCombiner),
                    combineToTriple(getFavouriteClub, currentClub, trainersS),
                    ClubCombiner(21)
                ).subscribeOn(scheduler)
            ),
            searchQuery,
            SearchCombiner(20)
        )
    )

    val memberState = shareLatest(memberSettings.map(ClassesLambdaAdapter(ClassesLambda(17), 3)))
    // Emits only after both family members and the mapped member settings have a value.
    val familyMembersState = shareLatest(Observable.combineLatest(familyMembersS, memberState, MemberCombiner(20)))
    // Book and cancel clicks are each shared because they feed both the member picker and the
    // member-paired streams below.
    val bookClicks = shareEvents(g.ofType(BookClassClick::class.java))
    val cancelClicks = shareEvents(g.ofType(CancelClassClick::class.java))
    // Every book or cancel click is combined with the latest family member state and mapped
    // through NavigationLambda, besides any booking it causes.
    val memberPickerEvents = mapWithLatest(Observable.merge(bookClicks, cancelClicks), familyMembersState, ClassesLambda(28))
        .map(NavigationLambda(21))
    val bookWithMembers = shareEvents(
        pairWithLatest(bookClicks, familyMembersState).map(ClassesLambdaAdapter(BookingLambda(11), 26))
    )
    val cancelWithMembers = shareEvents(
        pairWithLatest(cancelClicks, familyMembersState).map(LambdaAdapter(13, ClassesLambda(0)))
    )
    // Book and cancel requests with their members are merged into one outgoing event stream,
    // mapped once.
    val memberActions = shareEvents(
        Observable.merge(bookWithMembers, cancelWithMembers).map(LambdaAdapter(16, ClassesLambda(5)))
    )

    // A cancel request is held until selectedDate has emitted, and mergeLatest also passes later
    // cancels straight through, so a cancel can reach the filter before or after the date arrives.
    val cancelRequests = ignoreUntil(
        mergeLatest(delayedUntil(cancelWithMembers, selectedDate, scheduler), cancelWithMembers),
        selectedDate
    )
        .filter(LambdaAdapter(17, ClassesLambda(8)))
        .map(LambdaAdapter(18, ClassesLambda(9)))
    // Cancels reach bookingFlow only through bookingInput, after the date gating, the check and
    // both mappings.
    val cancelBookings = shareEvents(cancelRequests.map(LambdaAdapter(19, ClassesLambda(11))))
    // Book requests get the same gating on selectedDate as cancels, then are shared because two
    // consumers read them.
    val bookRequests = shareEvents(
        ignoreUntil(
            mergeLatest(delayedUntil(bookWithMembers, selectedDate, scheduler), bookWithMembers),
            selectedDate
        )
            .filter(LambdaAdapter(20, ClassesLambda(12)))
            .map(LambdaAdapter(22, ClassesLambda(13)))
    )
    // Each book request is paired with the latest upcoming booked training; withLatestFrom drops
    // requests made before that stream has emitted.
    val bookWithTraining = shareEvents(
        bookRequests.withLatestFrom(getUpcomingBookedTraining, LambdaAdapter(23, SelectionLambda(14)))
    )
    // Only requests that pass this check against the upcoming booked training go on to
    // bookingFlow.
    val confirmedBookings = bookWithTraining
        .filter(LambdaAdapter(25, ClassesLambda(14)))
        .map(LambdaAdapter(26, ClassesLambda(15)))
    // Retry clicks skip the date gating and the training check and go straight into bookingInput.
    val retryBookings = shareEvents(
        g.ofType(RetryBookingClick::class.java).map(LambdaAdapter(27, ClassesLambda(16)))
    )
    // Retries, cancels and confirmed bookings feed one shared input, so bookingFlow sees them in
    // arrival order.
    val bookingInput = shareEvents(Observable.merge(retryBookings, cancelBookings, confirmedBookings))

    // bookingFlow returns its own state and event streams. Company availability, last result, days
    // with classes and upcoming classes are its other inputs.
    val (bookingState, bookingEvents) = bookingFlow(
        bookingInput,
        companyAvailableS,
        getLastBookingResult,
        daysWithClassesS,
        upcomingClasses,
        scheduler
    )
    // scan carries the previous and current booking state as a pair, starting from (null, null),
    // so the filters after it can compare consecutive states.
    val bookingOutcomes = bookingState
        .scan(Pair<Any?, Any?>(null, null), LambdaAdapter(28, SelectionLambda(15)))
        .filter(LambdaAdapter(29, ClassesLambda(18)))
        .map(ClassesLambdaAdapter(ClassesLambda(20), 0))
        .filter(ClassesLambdaAdapter(ClassesLambda(21), 1))
        .map(ClassesLambdaAdapter(ClassesLambda(22), 2))
        .map(ClassesLambdaAdapter(ClassesLambda(23), 4))

    // Class clicks are paired with the latest module, and clicks made before the module stream
    // emits are dropped.
    val classDetailsEvents = g.ofType(ClassClick::class.java).withLatestFrom(moduleS, NavigationLambda(20))
    val trainerDetailsEvents = g.ofType(TrainerClick::class.java).map(ClassesLambdaAdapter(ClassesLambda(24), 6))
    val clubDetailsEvents = g.ofType(ClubClick::class.java).map(ClassesLambdaAdapter(ClassesLambda(25), 7))
    val filtersEvents = g.ofType(FilterClick::class.java).map(ClassesLambdaAdapter(ClassesLambda(26), 8))
    // The filter state needs the current filter, the club state and the favourite club, each at
    // least once.
    val filterState = Observable.combineLatest(
        Observable.combineLatest(getCurrentFilter, clubsState, PairCombiner),
        getFavouriteClub,
        FilterCombiner(21)
    )

    // Booking state values that pass this check go straight into bookingStatus.
    val bookingResults = bookingState.filter(ClassesLambdaAdapter(ClassesLambda(27), 9))
    // Shared because the done, loading, finished-loading and success streams all read finished
    // bookings.
    val finishedBookings = shareEvents(
        bookingState.ofType(BookingFinished::class.java).filter(ClassesLambdaAdapter(BookingLambda(0), 10))
    )
    // Failures feed bookingStatus only.
    val failedBookings = shareEvents(
        bookingState.ofType(BookingFinished::class.java).filter(ClassesLambdaAdapter(BookingLambda(1), 11))
    )
    // Pending bookings are read from the input, not from the state, so progress can react as soon
    // as a request is sent.
    val pendingBookings = shareEvents(bookingInput.filter(ClassesLambdaAdapter(BookingLambda(2), 12)))
    // Dismissals and pending bookings are the only two sources that change the progress flag.
    val bookingDismissals = shareEvents(
        g.ofType(BookingDismissed::class.java).map(ClassesLambdaAdapter(BookingLambda(3), 13))
    )
    val progressChanges = Observable.merge(
        pendingBookings.map(ClassesLambdaAdapter(BookingLambda(4), 15)),
        bookingDismissals.map(ClassesLambdaAdapter(BookingLambda(5), 16))
    )
    // startWith(true) plus distinctUntilChanged makes only real changes of the progress flag pass,
    // and the first value is known before any booking.
    val showProgress = shareEvents(
        progressChanges
            .startWith(true)
            .distinctUntilChanged()
            .filter(ClassesLambdaAdapter(BookingLambda(6), 17))
            .map(ClassesLambdaAdapter(BookingLambda(7), 18))
    )
    // Merges finished bookings with progress and pending changes into one signal stream, which is
    // one of the inputs of loadingState.
    val bookingDone = toSignal(
        mergeLatest(
            finishedBookings,
            Observable.merge(
                showProgress.map(ClassesLambdaAdapter(BookingLambda(8), 19)),
                pendingBookings.map(ClassesLambdaAdapter(BookingLambda(9), 20))
            )
        )
    )
    // Loading starts as true and is replaced by whichever of finished, progress or done signals
    // arrives next.
    val loadingState = Observable.mergeArray(
        finishedBookings.map(ClassesLambdaAdapter(BookingLambda(12), 21)),
        showProgress.map(ClassesLambdaAdapter(BookingLambda(13), 22)),
        bookingDone.map(ClassesLambdaAdapter(BookingLambda(14), 23))
    ).startWith(true)
    // Passes loading values that changed and pass the check, together with finished bookings, and
    // both lead to close events.
    val loadingFinished = mergeLatest(
        loadingState.distinctUntilChanged().filter(ClassesLambdaAdapter(BookingLambda(15), 24)),
        finishedBookings
    )
    // Pending bookings also produce close events, so a new request can change the status before it
    // finishes.
    val closeEvents = Observable.merge(
        loadingFinished.map(ClassesLambdaAdapter(BookingLambda(16), 27)),
        pendingBookings.map(ClassesLambdaAdapter(BookingLambda(17), 28))
    )
    // The booking status merges results, distinct close signals and failures; toSignal keeps
    // repeated close values from emitting twice.
    val bookingStatus = Observable.mergeArray(bookingResults, toSignal(closeEvents.distinctUntilChanged()), failedBookings)

    // Finished bookings become a signal, which is then checked and mapped; the result reaches the
    // dialog only after the delay and the privacy pairing below.
    val bookingSuccess = toSignal(finishedBookings.map(ClassesLambdaAdapter(BookingLambda(18), 29)))
        .filter(ClassesPredicateAdapter(BookingLambda(19), 0))
        .map(LambdaAdapter(7, BookingLambda(20)))
    // Only BookRequest items from bookingInput that pass this check release the delayed successes.
    val bookRequestsFromInput = bookingInput.ofType(BookRequest::class.java).filter(LambdaAdapter(8, EventLambda(29)))
    // Member selections serve both as an outgoing event and as a dialog input.
    val memberEvents = g.ofType(MemberSelected::class.java).map(LambdaAdapter(9, ClassesLambda(1)))
    // A success is delayed until a book request from the input has been seen, then paired with the
    // latest privacy settings.
    val successWithSettings = mapWithLatest(
        delayedUntil(bookingSuccess, bookRequestsFromInput, scheduler),
        getPrivacySettings,
        ClassesLambda(2)
    )
    val dialogEvents = Observable.merge(g.ofType(DialogShown::class.java), memberEvents)
    // The dialog starts hidden so the state combination below can emit before any dialog event.
    val dialogVisible = Observable.merge(
        successWithSettings.map(LambdaAdapter(10, ClassesLambda(3))),
        dialogEvents.map(NavigationLambda(18))
    ).startWith(false)
    // Dialog-shown and member-selected events set the dialog flag above and also produce
    // navigation events here.
    val dialogNavigation = dialogEvents.map(NavigationLambda(19))

    // Shared because it feeds both the detail changes and the closed-details signal.
    val closeDetails = shareEvents(g.ofType(DetailsClosed::class.java))
    val detailsEvents = Observable.merge(g.ofType(DetailsOpened::class.java), closeDetails)
    // Opening and closing details both map to detail changes, which are merged into
    // selectedDetails.
    val detailsChanges = detailsEvents.map(LambdaAdapter(12, ClassesLambda(4)))
    // Account-driven detail changes are ignored until the user account has emitted at least once.
    val accountChanges = ignoreUntil(
        bookWithTraining.map(LambdaAdapter(24, ClassesLambda(10))),
        toSignal(getUserAccount)
    )
    // Selected details start empty and are shared so late subscribers get the current selection.
    val selectedDetails = shareLatest(
        Observable.merge(accountChanges.map(ClassesLambdaAdapter(ClassesLambda(19), 5)), detailsChanges)
            .startWith(OptionalValue(null))
    )
    // Closing details or a new booking both produce a signal that is fed into the personal
    // training flow.
    val closedDetails = toSignal(
        mergeLatest(closeDetails, bookWithTraining).map(ClassesLambdaAdapter(ClassesLambda(29), 14))
    ).map(ClassesLambdaAdapter(BookingLambda(10), 25))
    // PT events are merged with the closed-details signal and shared into one input for
    // personalTrainingFlow, which also reads the PT loading and cancelling flags and the upcoming
    // booked training.
    val trainingInput = g.ofType(PtEvent::class.java).map(LambdaAdapter(11, BookingLambda(21)))
    val (trainingState, trainingEvents) = personalTrainingFlow(
        shareEvents(Observable.merge(trainingInput, closedDetails)),
        isPtLoadingInProgress,
        isCancellingInProgress,
        getUpcomingBookedTraining,
        scheduler
    )

    // Trainer info and schedule clicks are only mapped and merged into the outgoing events.
    val trainerEvents = g.ofType(TrainerInfoClick::class.java).map(LambdaAdapter(14, ClassesLambda(6)))
    val scheduleEvents = g.ofType(ScheduleClick::class.java).map(LambdaAdapter(15, ClassesLambda(7)))
    // All outgoing events are merged into one shared stream; order between sources follows
    // emission time only.
    val events = shareEvents(
        Observable.mergeArray(
            bookingEvents,
            trainingEvents,
            bookingOutcomes,
            memberActions,
            classDetailsEvents,
            trainerDetailsEvents,
            scheduleEvents,
            trainerEvents,
            filtersEvents,
            memberPickerEvents,
            memberEvents,
            clubDetailsEvents,
            dialogNavigation
        )
    )
    // The view state needs every one of these twelve inputs to have emitted once before the first
    // state appears.
    val state = Observable.combineLatest(
        combineLatestOf(shareLatest(isLoadingBookedPt), getCurrentFilter, clubClassesState, getCurrentTimeTenMinutes),
        combineLatestOf(filterState, bookingStatus, dialogVisible, selectedDetails),
        combineLatestOf(trainingState, isBookingInProgress, isCancellingBooking, classBookingOverlaps),
        ViewStateCombiner(21)
    )
    // The state goes first and the events second.
    return Pair(state, events)
}
