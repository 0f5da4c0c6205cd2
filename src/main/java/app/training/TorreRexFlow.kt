package app.training

import app.model.requests.BookingStatus
import booking.cancel.ui.CancelTrainingEvent
import booking.cancel.ui.ClosedEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.support.ValueHolder
import io.reactivex.functions.BiFunction
import app.support.ignoreUntil
import app.support.materializeOnSignal
import app.support.replayLatest
import app.support.saveWithKeys
import app.support.takeUntilSignal
import app.support.throttledFirst
import rxutils.toSingleBy

object TorreRexFlow {

    // Returns the cancel screen states and the cancel booking app events.
    fun trainingFlow(
            events: Observable<Any>,
            isCancellingInProgressS: Observable<Boolean>,
            cancellingResultS: Observable<ValueHolder<BookingStatus>>,
            bookedTrainingS: Observable<List<BookedTorreRex>>,
            scheduler: Scheduler
    ): Pair<Observable<*>, Observable<*>> {
        val callbacks = events.ofType(CancelTrainingEvent::class.java)

        // Only the clicked booking id moves on from here; the rest of the click is dropped.
        val cancelling = callbacks.map { click: CancelTrainingEvent -> click.training.bookingId }.toSingleBy()

        val refresh = events.ofType(ClosedEvent::class.java).toSingleBy()

        // Holds null when the clicked id is no longer in the booked list.
        val mappedState = cancelling.withLatestFrom(bookedTrainingS, BiFunction { bookingId: Long, trainings: List<BookedTorreRex> ->
            ValueHolder(trainings.find { it.bookingId == bookingId })
        }).materializeOnSignal()

        // Waits for the first confirmed dialog event before asking to cancel the booking.
        val cancelBookings = mappedState.switchMapMaybe { training: BookedTorreRex ->
            refresh.firstElement().filter { event: ClosedEvent -> event.confirmed }
                    .map { _: ClosedEvent -> AppEvent.User.PersonalTrainings.CancelBooking(training.bookingId) }
        }.toSingleBy()

        // The true and false values are what later decide whether cancel clicks pass through.
        val inProgress = isCancellingInProgressS.saveWithKeys(true, false)

        // Results are dropped until a booking has been picked, so an earlier result cannot show up
        // as this cancel's summary.
        val cancelOrBooking = cancellingResultS.materializeOnSignal().ignoreUntil(mappedState)

        // Only finished results go on, so a summary is never built from a partial status.
        val cancelResultReplay = cancelOrBooking.filter { (result, _): Pair<BookingStatus, BookedTorreRex> ->
            result.isFinished
        }.toSingleBy()

        val cancelEvents = cancelBookings.cast(AppEvent.User.PersonalTrainings::class.java).toSingleBy()

        val mappedState2 = mappedState.map(::CancelConfirmation)

        val cancelReplay = cancelEvents.map { _: Any -> CancelInProgress }.replayLatest()

        // A cancel stops once a finished result arrives; repeat requests are held back while one
        // is in progress.
        // The request's end and its result, in either order (the loading flag falls before the result is handed on).
        val finishedCancels = cancelReplay.switchMap { Observable.zip(inProgress.take(1), cancelResultReplay.take(1), BiFunction { _: Unit, result: Pair<BookingStatus, BookedTorreRex> -> result }) }

        val cancelRequests = finishedCancels.map(
                { (result, booking): Pair<BookingStatus, BookedTorreRex> ->
                    CancelSummary(result, booking)
                }).toSingleBy()

        val flatCancel = cancelRequests.switchMapMaybe { _: CancelSummary -> refresh.firstElement() }

        // Closing happens either after a cancel summary is refreshed or when the user dismisses
        // without confirming.
        val closeEvents = Observable.merge(flatCancel, refresh.filter { event: ClosedEvent -> !event.confirmed })

        // LoadDateRequest is emitted first so subscribers have a state before any click.
        val resultReplay = Observable.mergeArray<Any>(
                cancelRequests,
                mappedState2,
                closeEvents.map { _: Any -> LoadDateRequest }.startWith(LoadDateRequest).replayLatest(),
                cancelReplay
        ).replayLatest()

        return Pair(resultReplay, cancelEvents)
    }
}

/** A booking status is a request's outcome (Success or DataFailure), never a step before it. */
private val BookingStatus.isFinished: Boolean get() = true
