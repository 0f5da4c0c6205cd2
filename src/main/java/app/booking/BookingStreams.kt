/*
 * Builds a web of derived streams from the receiver stream and five inputs, and returns two of
 * them. StartBooking and StartCancelling requests pass a gate derived from isUserAGuestS and
 * become bookingS and cancellingS. Each of those feeds an event stream, a confirmation branch and
 * the reset of the last-result stream. Both confirmations merge into confirmedS, which drives
 * progressS. progressS, the in-progress flag and the last result form a state that is joined with
 * bookingsS. A single SignUpItem stream is shared by every SignUpHandler, and the output merges
 * items, events, progress and state.
 */
package app.booking

import adapters.FunctionAdapter
import app.support.RxExtensions
import combiners.BookingsCombiner
import functions.NoOps
import handlers.SignUpHandler
import mapping.MappingStream
import operators.LifecycleStream
import operators.MapStream
import operators.SwitchMapStream
import reactive.Stream
import reactive.StreamScheduler
import refresh.RefreshEvent

object BookingStreams {
    /**
     * Wires the booking streams together; returns the combined output stream
     * and the stream of confirmed bookings and cancellations.
     */
    @JvmStatic
    fun Stream<Any>.createBookingState(
            isUserAGuestS: Stream<Boolean>,
            isBookingInProgressS: Stream<Boolean>,
            lastBookingResultS: Stream<Any>,
            bookingsS: Stream<Any>,
            scheduler: StreamScheduler): Pair<Any, Any> {
        // isUserAGuestS is mapped and then wrapped in LifecycleStream with the no-op consumer and
        // action, so userGateS adds no side effects of its own. It gates both the StartBooking and
        // StartCancelling selections below.
        val guestMapper = RefreshEvent(28)
        val guestFunction = FunctionAdapter(12, guestMapper)
        val guestStateS = MapStream(isUserAGuestS, guestFunction, 3)
        val noOpConsumer = NoOps.DEFAULT_CONSUMER
        val userGateS = RxExtensions.replayLatest(LifecycleStream(guestStateS, noOpConsumer, NoOps.DEFAULT_ACTION, 0))
        val bookingRequestS = RxExtensions.filterWith(ofClass(StartBooking::class.java), userGateS)
        val bookingRequestMapper = ActionMapper(2)
        val bookingRequestFunction = FunctionAdapter(20, bookingRequestMapper)
        // bookingS is read by three consumers (its event mapping, the booking confirmation and the
        // last-result reset), so it is built once here and reused rather than rebuilt per
        // consumer.
        val bookingS = RxExtensions.publishLatest(MapStream(bookingRequestS, bookingRequestFunction, 3))
        val bookingEventMapper = ActionMapper(5)
        val bookingEventFunction = FunctionAdapter(21, bookingEventMapper)
        val bookingEventS = RxExtensions.publishLatest(MapStream(bookingS, bookingEventFunction, 3))
        val cancelRequestS = RxExtensions.filterWith(ofClass(StartCancelling::class.java), userGateS)
        val cancelRequestMapper = ActionMapper(6)
        val cancelRequestFunction = FunctionAdapter(23, cancelRequestMapper)
        val cancellingS = RxExtensions.publishLatest(MapStream(cancelRequestS, cancelRequestFunction, 3))
        val cancelEventMapper = ActionMapper(7)
        val cancelEventFunction = FunctionAdapter(24, cancelEventMapper)
        val cancelEventS = MapStream(cancellingS, cancelEventFunction, 3)
        val actionMapper = ActionMapper(1)
        val actionFunction = FunctionAdapter(22, actionMapper)
        // This starts from the receiver stream itself (this), not a class-selected one. Its
        // switch-mapped result is gated by isUserAGuestS directly, not by userGateS.
        val guestActionS = RxExtensions.filterWith(SwitchMapStream(this, actionFunction, 0), isUserAGuestS)
        val guestActionMapper = ActionMapper(10)
        val guestActionFunction = FunctionAdapter(29, guestActionMapper)
        val guestEventS = MapStream(guestActionS, guestActionFunction, 3)
        // The same signUpItemS value goes to all four SignUpHandler instances and to the sign-up
        // switch further down. The handlers differ only in the integer they receive.
        val signUpItemS = RxExtensions.publishLatest(ofClass(SignUpItem::class.java))
        val bookingConfirmHandler = SignUpHandler(signUpItemS, 8)
        val bookingConfirmAdapter = CallbackAdapter(0, bookingConfirmHandler)
        val confirmedBookingS = RxExtensions.publishLatest(MappingStream(bookingS, bookingConfirmAdapter, 0))
        val cancelConfirmHandler = SignUpHandler(signUpItemS, 9)
        val cancelConfirmAdapter = CallbackAdapter(1, cancelConfirmHandler)
        val confirmedCancelS = MappingStream(cancellingS, cancelConfirmAdapter, 0)
        val cancelResultMapper = ActionMapper(11)
        val cancelResultFunction = FunctionAdapter(11, cancelResultMapper)
        val cancelResultS = SwitchMapStream(confirmedCancelS, cancelResultFunction, 0)
        val cancelRefreshMapper = RefreshEvent(29)
        val cancelRefreshFunction = FunctionAdapter(13, cancelRefreshMapper)
        // The cancellation side reaches confirmedS only after a switch-map and a refresh mapping,
        // while the booking confirmation joins directly. confirmedS is both returned and the
        // source of progressS.
        val confirmedS = RxExtensions.publishLatest(Stream.merge(confirmedBookingS,
                RxExtensions.publishLatest(MapStream(cancelResultS, cancelRefreshFunction, 3))))
        val progressMapper = ActionMapper(0)
        val progressFunction = FunctionAdapter(14, progressMapper)
        val progressS = RxExtensions.replayLatest(MapStream(confirmedS, progressFunction, 3))
        val bookingInProgressS = RxExtensions.replayLatest(RxExtensions.mapBoolean(isBookingInProgressS, true, false))
        // The reset source is bookingS merged with cancellingS, so a value on either request
        // branch reaches the last-result stream through resetOn.
        val lastResultS = RxExtensions.replayLatest(RxExtensions.resetOn(
                RxExtensions.distinctChanges(lastBookingResultS), Stream.merge(bookingS, cancellingS)))
        // scheduler is used only here, for combining progress with the in-progress flag, before
        // lastResultS is merged in.
        val stateS = RxExtensions.mergeLatest(RxExtensions.combineLatestOn(progressS, bookingInProgressS, scheduler), lastResultS)
        val bookingsCombiner = BookingsCombiner(17)
        val stateWithBookingsS = RxExtensions.replayLatest(stateS.withLatestFrom(bookingsS, FunctionAdapter(15, bookingsCombiner)))
        val stateHandler = SignUpHandler(signUpItemS, 6)
        val stateFunction = FunctionAdapter(16, stateHandler)
        val stateItemS = MappingStream(stateWithBookingsS, stateFunction, 0)
        val guestHandler = SignUpHandler(signUpItemS, 7)
        val guestHandlerFunction = FunctionAdapter(17, guestHandler)
        val guestItemS = MappingStream(guestEventS, guestHandlerFunction, 0)
        val signUpMapper = ActionMapper(3)
        val signUpFunction = FunctionAdapter(18, signUpMapper)
        val itemS = Stream.merge(stateItemS, guestItemS, SwitchMapStream(signUpItemS, signUpFunction, 0))
        val itemMapper = ActionMapper(4)
        val itemFunction = FunctionAdapter(19, itemMapper)
        // Several values reach outputS by two paths. guestEventS arrives directly and through
        // guestItemS. progressS arrives directly and through stateWithBookingsS.
        // stateWithBookingsS arrives directly and through stateItemS.
        val outputS = RxExtensions.replayLatest(Stream.mergeArray(
                RxExtensions.replayLatest(MapStream(itemS, itemFunction, 3).startWithItem(BookingCompletion)),
                bookingEventS,
                cancelEventS,
                guestEventS,
                progressS,
                stateWithBookingsS))
        // Both results are typed Any, so callers must cast each component back to a stream type.
        return Pair(outputS, confirmedS)
    }
}
