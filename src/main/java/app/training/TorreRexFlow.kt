package app.training

import app.model.requests.BookingStatus
import ch.d_2
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import dh.e_2
import eh.a0_2
import eh.f0_2
import eh.w
import qg.g_2
import qg.o_2
import app.support.ValueHolder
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
            events: g_2<Any>,
            isCancellingInProgressS: g_2<Boolean>,
            cancellingResultS: g_2<ValueHolder<BookingStatus>>,
            bookedTrainingS: g_2<List<BookedTorreRex>>,
            scheduler: o_2
    ): Pair<g_2<*>, g_2<*>> {
        val callbacks = events.F(CancelClick::class.java)

        // Only the clicked booking id moves on from here; the rest of the click is dropped.
        val cancelling = f0_2(callbacks, { click: CancelClick -> click.bookingId }, 3).toSingleBy()

        val refresh = events.F(RefreshEvent::class.java).toSingleBy()

        // Holds null when the clicked id is no longer in the booked list.
        val mappedState = cancelling.P(bookedTrainingS, { bookingId: Long, trainings: List<BookedTorreRex> ->
            ValueHolder(trainings.find { it.bookingId == bookingId })
        }).materializeOnSignal()

        // Waits for the first confirmed dialog event before asking to cancel the booking.
        val cancelBookings = e_2(mappedState, { training: BookedTorreRex ->
            d_2(
                    d_2(w(refresh), { event: RefreshEvent -> event.confirmed }, 0),
                    { _: RefreshEvent -> AppEvent.User.PersonalTrainings.CancelBooking(training.bookingId) },
                    1
            )
        }, 0).toSingleBy()

        // The true and false values are what later decide whether cancel clicks pass through.
        val inProgress = isCancellingInProgressS.saveWithKeys(true, false)

        // Results are dropped until a booking has been picked, so an earlier result cannot show up
        // as this cancel's summary.
        val cancelOrBooking = cancellingResultS.materializeOnSignal().ignoreUntil(mappedState)

        // Only finished results go on, so a summary is never built from a partial status.
        val cancelResultReplay = a0_2(cancelOrBooking, { (result, _): Pair<BookingStatus, BookedTorreRex> ->
            result.isFinished
        }, 0).replayLatest()

        val cancelEvents = cancelBookings.e(AppEvent.User.PersonalTrainings::class.java).toSingleBy()

        val mappedState2 = f0_2(mappedState, ::CancelConfirmation, 3)

        val cancelReplay = f0_2(cancelEvents, { _: Any -> CancelInProgress }, 3).replayLatest()

        // A cancel stops once a finished result arrives; repeat requests are held back while one
        // is in progress.
        val finishedCancels = cancelReplay.throttledFirst(inProgress, scheduler).takeUntilSignal(cancelResultReplay)

        val cancelRequests = f0_2(finishedCancels,
                { (_, resultAndBooking): Pair<Any, Pair<BookingStatus, BookedTorreRex>> ->
                    CancelSummary(resultAndBooking.first, resultAndBooking.second)
                }, 3).toSingleBy()

        val flatCancel = e_2(cancelRequests, { _: CancelSummary -> w(refresh) }, 0)

        // Closing happens either after a cancel summary is refreshed or when the user dismisses
        // without confirming.
        val closeEvents = g_2.B(flatCancel, a0_2(refresh, { event: RefreshEvent -> !event.confirmed }, 0))

        // LoadDateRequest is emitted first so subscribers have a state before any click.
        val resultReplay = g_2.D(
                cancelRequests,
                mappedState2,
                f0_2(closeEvents, { _: Any -> LoadDateRequest }, 3).I(LoadDateRequest).replayLatest(),
                cancelReplay
        ).replayLatest()

        return Pair(resultReplay, cancelEvents)
    }
}
