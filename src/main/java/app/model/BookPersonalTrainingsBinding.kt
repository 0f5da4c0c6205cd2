/*
 * Wires the personal trainings booking screen. UI events are split by type into selections and
 * requests and combined with app model streams for products, booked trainings, slots, classes,
 * account and settings. Booking requests go to personalTrainingBookingModel and classBookingModel,
 * which each return a state and a command stream. A booking summary flow turns ShowBookingSummary
 * actions into results that are sent out as commands and also drive confirmation states.
 * summaryState collects every summary stage so its transitions become commands. All view inputs
 * are combined into one PersonalTrainingsViewState, and all command streams are merged into the
 * second element of the returned pair.
 */
package app.model

import booking.DismissBookingSummary
import booking.ShowBookingSummary
import booking.SummaryIdle
import booking.SummaryShown
import booking.TrainingBookingIdle
import booking.TrainingBookingInProgress
import booking.personalTrainingBookingModel
import classbooking.classBookingModel
import com.talsatro.perfectgym.appmodel.AppEvent
import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function8
import io.reactivex.schedulers.Schedulers
import app.support.ValueHolder
import support.between
import support.betweenTypes
import app.support.combineWithLatest
import app.support.materializeOnSignal as filterNotNull
import support.holdWhile
import app.support.publishLatest as publishShare
import app.support.replayLatest as replayShare
import app.support.ignoreUntil as withLatestFrom

fun bookPersonalTrainingsModel(
        appModel: AppModelOutput,
        events: Observable<AppEvent>)
        : Pair<Observable<PersonalTrainingsViewState>, Observable<Any>> {

    val products = appModel.products.stream
    val bookedPt = appModel.bookedPt.stream

    val pt = appModel.personalTrainings
    val trainings = pt.personalTrainingsSlotsOfStartTimeS
    val isLoading = pt.isPtLoadingInProgressS
    val bookingResult = pt.lastBookingResultS
    val cancellingResult = pt.lastCancellingResultS
    val isCancelling = pt.isCancellingInProgressS
    val isBooking = pt.isBookingInProgressS

    val account = appModel.account
    val accountId = account.userAccountAccountIdS
    val isGuest = account.isGuestS

    val classes = appModel.classes
    val upcomingClasses = classes.upcomingClassesS
    val isBookingClasses = classes.bookingInProgressS
    val classBookingResult = classes.lastBookingResultS
    val bookings = classes.bookingsS

    val lastSettingsUpdate = appModel.settings.settingsChanges

    // One computation scheduler is shared by holdWhile and both booking sub-models.
    val t = Schedulers.computation()

    // flatMap lets one ScreenOpened event yield any number of requests from screenRequestsOf; they
    // go out unchanged as commands.
    val screenRequests = events
            .ofType(ScreenOpened::class.java)
            .flatMap { screenRequestsOf(it) }
            .publishShare()

    // Used twice: as a date change through selectedDates and as a trigger for a training booking
    // request through dateBookingRequests.
    val dateSelections = events.ofType(SelectDate::class.java).publishShare()

    // Used twice: as a trainer change through selectedTrainers and as a trigger for a class
    // booking request through trainerBookingRequests.
    val trainerSelections = events.ofType(SelectTrainer::class.java).publishShare()

    val classBookingRequests = events
            .ofType(ClassBookRequested::class.java)
            .map { classBookingRequestOf(it) }
            .publishShare()

    val trainingBookingRequests = events
            .ofType(TrainingBookRequested::class.java)
            .map { trainingBookingRequestOf(it) }
            .publishShare()

    // DatePicked and SelectDate both update the selected date, but only SelectDate also leads to a
    // booking request.
    val selectedDates = Observable
            .merge<Any>(events.ofType(DatePicked::class.java), dateSelections)
            .map { selectedDateOf(it) }
            .publishShare()

    val selectedTrainers = Observable
            .merge<Any>(events.ofType(TrainerPicked::class.java), trainerSelections)
            .map { selectedTrainerOf(it) }
            .publishShare()

    val showSlots = events.ofType(ShowSlots::class.java).publishShare()

    val hideSlots = events.ofType(HideSlots::class.java).publishShare()

    // combineLatest emits the first pair only after both bookedPt and upcomingClasses have
    // emitted; productChosen reads this pair.
    val bookedWithClasses = Observable
            .combineLatest(bookedPt, upcomingClasses, BiFunction { booked, upcoming -> Pair(booked, upcoming) })
            .replayShare()

    val productChosen = events
            .ofType(ProductChosen::class.java)
            .map { chosenProductOf(it) }
            .publishShare()

    // productWithBookingsOf receives each chosen product together with the booked and upcoming
    // pair; the result feeds booking actions, default date and trainer, and both selection-driven
    // booking requests.
    val chosenProducts = productChosen
            .withLatestFrom(bookedWithClasses, BiFunction { product, bookedAndUpcoming -> productWithBookingsOf(product, bookedAndUpcoming) })
            .publishShare()

    // These requests are merged with direct TrainingBookRequested requests at the
    // personalTrainingBookingModel call.
    val dateBookingRequests = dateSelections
            .withLatestFrom(chosenProducts)
            .map { dateBookingOf(it) }
            .filterNotNull()
            .map { trainingBookingRequestOf(it) }
            .publishShare()

    // A trainer selection produces a class booking request, not a training one, and is merged with
    // ClassBookRequested requests at the classBookingModel call.
    val trainerBookingRequests = trainerSelections
            .withLatestFrom(chosenProducts)
            .map { trainerBookingOf(it) }
            .filterNotNull()
            .map { classBookingRequestOf(it) }
            .publishShare()

    // Only products that pass isBookable become booking actions.
    val productsForBooking = chosenProducts
            .filter { isBookable(it) }
            .map { bookingActionOf(it) }
            .publishShare()

    val defaultDates = chosenProducts
            .map { defaultDateOf(it) }
            .combineWithLatest(accountId.filterNotNull())

    // merge passes on whichever arrives last, a product's default date or the user's date, and the
    // ValueHolder(null) seed lets the view state emit before either exists.
    val dateState = Observable
            .merge(defaultDates.map { dateStateOf(it) }, selectedDates)
            .startWith(ValueHolder(null))
            .replayShare()

    val defaultTrainers = chosenProducts
            .map { defaultTrainerOf(it) }
            .combineWithLatest(accountId.filterNotNull())

    // Same scheme as dateState: the latest of the product default trainer or the user's pick,
    // seeded with ValueHolder(null).
    val trainerState = Observable
            .merge(defaultTrainers.map { trainerStateOf(it) }, selectedTrainers)
            .startWith(ValueHolder(null))
            .replayShare()

    // The empty-list seed lets the view state emit before the first slot load.
    val slots = trainings
            .map { slotsOf(it) }
            .startWithArray(emptyList())
            .replayShare()

    val slotsVisibility = Observable
            .merge<Any>(hideSlots, showSlots)
            .map { slotsVisibilityActionOf(it) }
            .publishShare()

    // The summary requests and dismissals are picked out of this merged stream by type, so any of
    // its three sources can open or dismiss the summary, depending on the action its mapper
    // returns.
    val bookingActions = Observable
            .merge<Any>(
                    events.ofType(BookingOpened::class.java).map { bookingActionOf(it) },
                    slotsVisibility,
                    productsForBooking)
            .publishShare()

    val summaryRequests = bookingActions
            .ofType(ShowBookingSummary::class.java)
            .map { summaryOf(it) }
            .publishShare()

    val summaryDismissals = bookingActions
            .ofType(DismissBookingSummary::class.java)
            .publishShare()

    // switchMapMaybe yields at most one result per summary request; a newer request disposes the
    // pending one. summaryResultOf is given the dismissals stream.
    val summaryResults = summaryRequests
            .switchMapMaybe { summaryResultOf(it, summaryDismissals) }
            .publishShare()

    // Used only as the condition passed to holdWhile for confirmations.
    val cancellationInProgress = cancellingResult.between(true, false)

    val bookingResults = bookingResult
            .filterNotNull()
            .combineWithLatest(summaryRequests)
            .replayShare()

    // The inner combineLatest emits only after both products and at least one summary request have
    // arrived.
    val bookingUpdates = bookingResults
            .combineWithLatest(
                    Observable
                            .combineLatest(products, summaryRequests, BiFunction { product, summary -> productSummaryOf(product, summary) })
                            .replayShare())
            .map { bookingUpdateOf(it) }
            .replayShare()

    // Every summary result must be an AppEvent.User.PersonalTrainings, otherwise cast errors the
    // stream. These events are emitted as commands and also mapped into summary states.
    val torreRexEvents = summaryResults
            .cast(AppEvent.User.PersonalTrainings::class.java)
            .publishShare()

    val summaryShownStates = summaryRequests
            .map { summaryShownStateOf(it) }
            .replayShare()

    val torreRexStates = torreRexEvents
            .map { torreRexStateOf(it) }
            .replayShare()

    // held back while a cancellation is running
    val confirmations = torreRexStates
            .holdWhile(cancellationInProgress, t)
            .withLatestFrom(bookingUpdates)
            .withLatestFrom(bookedPt, BiFunction { confirmation, booked -> confirmationOf(confirmation, booked) })
            .publishShare()

    // switchMapMaybe lets a newer confirmation replace a pending one; dismissals for which
    // isClosing holds are added as results directly.
    val confirmationResults = Observable
            .merge(
                    confirmations.switchMapMaybe { confirmationResultOf(it, summaryDismissals) },
                    summaryDismissals.filter { isClosing(it) })

    // The SummaryIdle seed gives summaryState a value as soon as it is subscribed, so the view
    // state does not wait for a summary to open.
    val summaryState = Observable
            .mergeArray<Any>(
                    confirmations,
                    summaryShownStates,
                    confirmationResults
                            .map { summaryStateOf(it) }
                            .startWith(SummaryIdle)
                            .replayShare(),
                    torreRexStates)

    // pairs each summary state with the one before it
    val summaryCommands = summaryState
            .scan(Pair<Any?, Any?>(null, null), BiFunction { previousPair, current -> Pair(previousPair.second, current) })
            .filter { isSummaryTransition(it) }
            .map { summaryTransitionOf(it) }
            .map { summaryCommandOf(it) }
            .filterNotNull()
            .map { summaryEventOf(it) }

    // Training bookings come from TrainingBookRequested events and from SelectDate events that
    // yield a request.
    val (trainingBookingState, trainingBookingCommands) = personalTrainingBookingModel(
            Observable.merge(trainingBookingRequests, dateBookingRequests),
            isBooking,
            isCancelling,
            bookedPt,
            t)

    // Class bookings come from ClassBookRequested events and from SelectTrainer events that yield
    // a request.
    val (classBookingState, classBookingCommands) = classBookingModel(
            Observable.merge(classBookingRequests, trainerBookingRequests),
            isGuest,
            isBookingClasses,
            classBookingResult,
            bookings,
            t)

    // Progress shows while loading or while cancelling is in progress; both start false so the
    // flag is defined at once.
    val isProgressVisible = Observable
            .combineLatest(
                    isLoading.startWith(false),
                    isCancelling.startWith(false),
                    BiFunction { loading: Boolean, cancelling: Boolean -> loading || cancelling })
            .replayShare()

    // Five inputs are seeded here (slots, progress, summary, date, trainer), but
    // trainingBookingState, classBookingState and settings are not, so the first view state waits
    // for all three to emit.
    val viewState = Observable
            .combineLatest(
                    slots,
                    isProgressVisible,
                    summaryState,
                    dateState,
                    trainerState,
                    trainingBookingState,
                    classBookingState,
                    lastSettingsUpdate.map { settingsOf(it) }.replayShare(),
                    Function8 { slotList, progress, summary, date, trainer, trainingBooking, classBooking, settings ->
                        PersonalTrainingsViewState(slotList, progress, summary, date, trainer, trainingBooking, classBooking, settings)
                    })
            .replayShare()

    // Each overlay maps its states through overlayStateOf. The two class arguments to betweenTypes
    // name the in-progress and idle states of training booking; summaryOverlay below does the same
    // with SummaryShown and SummaryIdle.
    val trainingBookingOverlay = trainingBookingState
            .map { overlayStateOf(it) }
            .betweenTypes(TrainingBookingInProgress::class.java, TrainingBookingIdle::class.java)
            .publishShare()

    val summaryOverlay = summaryState
            .map { overlayStateOf(it) }
            .betweenTypes(SummaryShown::class.java, SummaryIdle::class.java)
            .publishShare()

    val overlayCommands = Observable
            .merge(trainingBookingOverlay, summaryOverlay)
            .map { overlayCommandOf(it) }
            .publishShare()

    // Each HideSlots event is combined with the chosen product to build a slots command.
    val slotsCommands = hideSlots
            .withLatestFrom(productChosen)
            .map { slotsCommandOf(it) }
            .publishShare()

    // summaryOverlay reaches the command stream twice: once through summaryOverlayCommandOf and
    // once inside overlayCommands.
    val commands = Observable
            .mergeArray<Any>(
                    torreRexEvents,
                    summaryOverlay.map { summaryOverlayCommandOf(it) },
                    trainingBookingCommands,
                    summaryCommands,
                    classBookingCommands,
                    screenRequests,
                    slotsCommands,
                    overlayCommands)

    return Pair(viewState, commands)
}
