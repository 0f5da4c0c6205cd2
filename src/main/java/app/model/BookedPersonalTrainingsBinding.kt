/*
 * Builds the booked personal trainings screen as two streams: a screen state and a stream of
 * outgoing app events. Upcoming bookings, the current date from the one-minute clock, the busy
 * flag and the cancelling state from TorreRexFlow.trainingFlow are combined into State whenever
 * any of them changes. Book clicks, pull-to-refresh and the flow's second output are merged into
 * the events stream.
 */
package app.model

import app.mapping.AppModelOutput
import app.model.requests.BookingStatus
import app.support.ValueHolder
import app.training.CancellingFlowState
import app.training.TorreRexFlow
import booking.cancel.ui.BookClickEvent
import booking.cancel.ui.PulledToRefreshEvent
import booking.cancel.ui.State
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.BookedTorreRex
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.ZoneId
import app.support.publishLatest
import app.support.replayLatest

fun bookedPersonalTrainingsModel(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val timeOneMinuteO = appModelOutput.currentTimeOneMinuteS as Observable<Instant>
    val bookedTrainingsO = appModelOutput.bookedPt.upcomingBookedTrainingS as Observable<List<BookedTorreRex>>
    val isBusyO = appModelOutput.bookedPt.isBusyS
    val isCancellingInProgressO = appModelOutput.personalTrainings.isCancellingInProgressS
    val lastCancellingResultO = appModelOutput.personalTrainings.lastCancellingResultS as Observable<ValueHolder<BookingStatus>>
    val scheduler = Schedulers.io()

    // Book another training opens the trainers list; a pull reloads the booked trainings.
    val bookClickedE = events.ofType(BookClickEvent::class.java).map { AppEvent.User.ChooseScreen(Screen.PT_TRAINERS) }.publishLatest()
    val refreshE = events.ofType(PulledToRefreshEvent::class.java).map { AppEvent.User.PersonalTrainings.RefreshTrainings }.publishLatest()

    // Starting with Instant.EPOCH gives the state a date before the first clock tick. The date is
    // taken in the device's default zone, and distinctUntilChanged drops ticks that fall on the
    // same day, so downstream sees a value only when the calendar date changes.
    val currentTimeO = timeOneMinuteO.startWith(Instant.EPOCH)
            .map { it.atZone(ZoneId.systemDefault()).toLocalDate() }
            .distinctUntilChanged()
            .replayLatest()
    // A new day re-emits the whole list; the empty start value avoids holding state until bookings
    // arrive.
    val bookingCurrentTimeE = Observables.combineLatest(currentTimeO, bookedTrainingsO) { currentTime, bookedTrainings ->
        bookedTrainings
    }
            .startWithArray(emptyList<BookedTorreRex>())
            .replayLatest()

    // trainingFlow returns a pair: the first part is cast to the cancelling state stream, and the
    // second carries the cancel results that are sent out with the other events.
    val stateFlow = TorreRexFlow.trainingFlow(events, isCancellingInProgressO, lastCancellingResultO, bookedTrainingsO, scheduler)

    val stateE = stateFlow.first as Observable<CancellingFlowState>
    val cancellingItemResultE = stateFlow.second

    // Prefixing false lets the combined state emit before the busy flag first reports.
    val isCancellingRequestOngoingO = isBusyO.startWith(false)
    // The lambda gets values in source order, but State takes cancellingState before
    // isCancellingRequestOngoing, so a change to either list must keep that mapping.
    val state = Observables.combineLatest(bookingCurrentTimeE, currentTimeO, isCancellingRequestOngoingO, stateE) {
        bookingCurrentTimes,
        currentTime,
        isCancellingRequestOngoing,
        cancellingState ->
        State(bookingCurrentTimes, currentTime, cancellingState, isCancellingRequestOngoing)
    }
    // Book clicks, refreshes and confirmed cancellations all leave through one merged stream.
    val bookingState = Observable.merge<Any>(bookClickedE, refreshE, cancellingItemResultE)
    // The first stream is the screen state and the second is the outgoing events.
    return state to bookingState
}
