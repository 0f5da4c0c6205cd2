package app.model

import app.mapping.AppModelOutput
import cancellation.CancelError
import app.training.CancelSummary
import app.training.CancellingFlowState
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import support.ofEitherType
import app.support.publishLatest
import app.support.replayLatest

/**
 * Returns the screen state stream first and the one-off booking events second; both are built from
 * the same shared sources.
 */
fun bookedPersonalTrainingsModel(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val timeOneMinuteO = appModelOutput.currentTimeOneMinuteS
    val bookedTrainingsO = appModelOutput.bookedPt.upcomingBookedTrainingS
    val isBusyO = appModelOutput.bookedPt.isBusyS
    val isCancellingInProgressO = appModelOutput.personalTrainings.isCancellingInProgressS
    val lastCancellingResultO = appModelOutput.personalTrainings.lastCancellingResultS
    val scheduler = Schedulers.io()

    val cancelClickedE = events.ofType(CancelClicked::class.java).map { it.bookingEventId }.publishLatest()
    val cancelConfirmedE = events.ofType(CancelConfirmed::class.java).map { it.bookingEventId }.publishLatest()
    val cancellingItemE = events.ofType(CancellingItem::class.java).map { it.bookingEventId }.publishLatest()

    // Seeding with Instant.EPOCH lets the state emit before the first minute tick, and
    // distinctUntilChanged drops ticks that map to an equal Time.
    val currentTimeO = timeOneMinuteO.startWith(Instant.EPOCH)
            .map { Time(it) }
            .distinctUntilChanged()
            .replayLatest()
    // Every booking is paired with the same current time, so a new minute tick re-emits the whole
    // list; the empty start value avoids holding state until bookings arrive.
    val bookingCurrentTimeE = Observables.combineLatest(currentTimeO, bookedTrainingsO) { currentTime, bookedTrainings ->
        bookedTrainings.map { BookingCurrentTime(it, currentTime) }
    }
            .startWith(emptyList<BookingCurrentTime>())
            .replayLatest()

    // The pair's first stream is the cancelling state and its second is the per-item result
    // stream.
    val stateFlow = CancellingFlowState.combine(cancellingItemE, isCancellingInProgressO, lastCancellingResultO, bookedTrainingsO, scheduler)

    val stateE = stateFlow.first
    val cancellingItemResultE = stateFlow.second

    // only finished cancellations are reported as results
    val cancelResultE = stateE.map { it.lastResult }
            .ofEitherType(CancelSummary::class.java, CancelError::class.java)
            .map { BookedPersonalTrainingsBookingState.CancelResult(it) }
            .publishLatest()

    // Starting with false keeps combineLatest from waiting on the first busy value.
    val isCancellingRequestOngoingO = isBusyO.startWith(false)
    val state = Observables.combineLatest(bookingCurrentTimeE, currentTimeO, isCancellingRequestOngoingO, stateE) {
        bookingCurrentTimes,
        currentTime,
        isCancellingRequestOngoing,
        cancellingState ->
        BookedPersonalTrainingsState(bookingCurrentTimes, currentTime, cancellingState, isCancellingRequestOngoing)
    }
    // Clicks, confirmations, item results and finished cancellations all leave through one merged
    // stream.
    val bookingState = Observable.merge(cancelClickedE, cancelConfirmedE, cancellingItemResultE, cancelResultE)
    return state to bookingState
}
