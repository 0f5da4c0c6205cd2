/*
 * Wires the class sign-up screen. It turns three sign-up event types into booking requests and
 * returns a replayed state stream and a published stream of data events. The request streams are
 * merged into provider, and BookingStreams.build turns that into a booking stream and a
 * successful-booking stream. Summaries from the booking stream, completions from provider and a
 * stream built from the booking stream with G feed further map and filter chains. The state
 * combines the selected class, the class week, the busy flag, the bookings, the expansion flag and
 * the overlapping classes through ValueCombiner(2).
 */
package app.model

// Another version's class sign-up model, moved unchanged out of SignupModelFunction.kt (which hands on to
// signupModelImpl in SignupModel.kt): it reads AppModelOutput fields that this version has no stream for and R8
// groups that no file holds (see excluded-sources.txt).

import app.referrals.ReferralsFunctionAdapter
import app.booking.BookingCompletion
import app.booking.BookingStreams
import app.booking.Summary
import ui.classes.signup.MembershipEmailMapper
import classsignup.SignupBookingsSource
import classsignup.SignupConfirmation
import classsignup.SignupEnrolled
import classsignup.SignupFailure
import classsignup.SignupIsAuthenticated
import classsignup.SignupPending
import classsignup.SignupSearchRequest
import app.dispatch2.LambdaDispatcher
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import events.EventMapper
import app.mapping.AppModelOutput
import qg.g_2
import app.classes.rating.ClassFunctions
import signup.ClassSignupMapper
import app.support.RxExtensions
import values.ValueCombiner
import app.mapping2.ValueProvider
import java.util.concurrent.TimeUnit

object SignupModelFunctionRest : Function2<AppModelOutput, g_2<Any>, Pair<Any, Any>> {
    override fun invoke(
        appModel: AppModelOutput,
        events: g_2<Any>
    ): Pair<Any, Any> {
        val classes = appModel.classes
        val selectedClass = classes.selectedClass
        val familyMembers = appModel.familyMembers.members
        val accountData = appModel.account
        val authenticationState = accountData.authenticationState
        val guestState = accountData.guestState
        val isBooking = classes.isBooking
        val seatsResponse = classes.seatsResponse
        val guestSearchResults = classes.guestSearchResults
        val lastFreeSlotResponse = appModel.isBusyS
        val availableTickets = appModel.settings.settingsFlag
        val overlappingClasses = appModel.overlappingClasses.items
        // The same oh.f_2.c value is given to BookingStreams.build and to throttledFirst.
        val companion = oh.f_2.c

        val replayedClass = RxExtensions.replayLatest(g_2.l(selectedClass, authenticationState, ClassFunctions(2)))
        // SignupIsAuthenticated events are passed with selectedClass to ignoreUntil. The result
        // then runs a map, a filter and a map before it is published.
        val seatRestrictions = RxExtensions.ignoreUntil(events.F(SignupIsAuthenticated::class.java), selectedClass)
        val classesRemaining = RxExtensions.publishLatest(ObservableMap(ObservableFilter(ObservableMap(seatRestrictions, ReferralsFunctionAdapter(EventMapper(25), 5)), ReferralsFunctionAdapter(MembershipEmailMapper(1), 16)), ReferralsFunctionAdapter(MembershipEmailMapper(10), 19)))
        val classWeek = RxExtensions.replayLatest(g_2.l(selectedClass, familyMembers, ValueProvider(2)))
        val onDatesChanged = events.F(SignupPending::class.java)
        val cancelledClasses = RxExtensions.publishLatest(ObservableMap(onDatesChanged, ReferralsFunctionAdapter(MembershipEmailMapper(11), 20)))
        // SignupBookingsSource events follow the same ignoreUntil, map, filter, map and publish
        // shape, with different mappers.
        val lastClassCancellation = RxExtensions.ignoreUntil(events.F(SignupBookingsSource::class.java), selectedClass)
        val bookingInProgress = ObservableMap(lastClassCancellation, ReferralsFunctionAdapter(MembershipEmailMapper(12), 21))
        val map = ReferralsFunctionAdapter(EventMapper(29), 14)
        val onHeaderRequest = ObservableFilter(bookingInProgress, map)
        val pendingSignupClassIds = RxExtensions.publishLatest(ObservableMap(onHeaderRequest, ReferralsFunctionAdapter(MembershipEmailMapper(9), 22)))
        // provider merges the three request streams and is read twice: by BookingStreams.build,
        // and for BookingCompletion events at onPageChanged.
        val provider = RxExtensions.publishLatest(g_2.C(cancelledClasses, classesRemaining, pendingSignupClassIds))
        val bookingStreams = BookingStreams.build(provider, guestState, isBooking, guestSearchResults, seatsResponse, companion)
        // build returns a pair typed Any, so both halves are cast to the stream type here.
        val bookingStream: g_2<Any> = bookingStreams.first as g_2<Any>
        val successfulBookingStream: g_2<Any> = bookingStreams.second as g_2<Any>
        val summaries = bookingStream.F(Summary::class.java)
        // Summaries are mapped and then passed to materializeOnSignal before being filtered and
        // mapped into onDateSelection.
        val bookingSource = RxExtensions.materializeOnSignal(ObservableMap(summaries, ReferralsFunctionAdapter(MembershipEmailMapper(13), 23)))
        val onCancelledClassesUpdated = ObservableFilter(bookingSource, ReferralsFunctionAdapter(MembershipEmailMapper(14), 24))
        val onDateSelection = ObservableMap(onCancelledClassesUpdated, ReferralsFunctionAdapter(MembershipEmailMapper(15), 4))
        val onPageChanged = ObservableFilter(provider.F(BookingCompletion::class.java), ReferralsFunctionAdapter(EventMapper(26), 6))

        // the scan starts from an empty pair
        val deleteBookingsStream = bookingStream.G(Pair(null, null), ReferralsFunctionAdapter(LambdaDispatcher(29), 7))
        // The G result is filtered, mapped, filtered again and mapped twice to give
        // monthSelection, which is one of the data events.
        val onBookingsDataChanged = ObservableFilter(deleteBookingsStream, ReferralsFunctionAdapter(EventMapper(27), 8))
        val onResetBookingData = ObservableFilter(ObservableMap(onBookingsDataChanged, ReferralsFunctionAdapter(EventMapper(28), 9)), ReferralsFunctionAdapter(MembershipEmailMapper(0), 10))
        val onMonthSelected = ObservableMap(onResetBookingData, ReferralsFunctionAdapter(MembershipEmailMapper(2), 11))
        val monthSelection = ObservableMap(onMonthSelected, ReferralsFunctionAdapter(MembershipEmailMapper(3), 12))
        // onDateSelection and onPageChanged go to throttledFirst with the same oh.f_2.c value. The
        // result is passed with availableTickets and MembershipEmailMapper(4) to discardResult.
        val resetClassWeekState = RxExtensions.discardResult(RxExtensions.throttledFirst(onDateSelection, onPageChanged, companion), availableTickets, MembershipEmailMapper(4))

        val expansionStateChanged = events.F(SignupEnrolled::class.java)
        val onDateSelected = RxExtensions.publishLatest(ObservableMap(expansionStateChanged, ReferralsFunctionAdapter(MembershipEmailMapper(5), 13)))
        // cancellationsUpdated merges SignupConfirmation events with onDateSelected. It is
        // published because two chains read it: the display states and handleWaitlistJoined.
        val cancellationsUpdated = RxExtensions.publishLatest(g_2.B(events.F(SignupConfirmation::class.java), onDateSelected))
        val cancellationsEvent = ReferralsFunctionAdapter(MembershipEmailMapper(6), 15)
        val incomingCancellations = ObservableMap(resetClassWeekState, cancellationsEvent)
        val classSignups = ClassSignupMapper(19)
        val classDisplayStates = g_2.B(incomingCancellations, ObservableMap(cancellationsUpdated, classSignups))
        val shouldExpand = false
        val isExpanded = classDisplayStates.I(shouldExpand)
        val passedDate = ClassSignupMapper(20)
        val handleWaitlistJoined = ObservableMap(cancellationsUpdated, passedDate)
        val dateEvents = events.F(SignupSearchRequest::class.java)
        val debouncedDateSelection = g_2.B(summaries, dateEvents)
        val debounceCondition = ClassSignupMapper(21)
        val adaptedClassDataEvents = ReferralsFunctionAdapter(MembershipEmailMapper(7), 17)
        // Summaries merged with SignupSearchRequest events are given to N with 300 milliseconds
        // and oh.f_2.b, then to r with ClassSignupMapper(21), and then mapped.
        val classDataEventsStream = ObservableMap(debouncedDateSelection.N(300L, TimeUnit.MILLISECONDS, oh.f_2.b).r(debounceCondition), adaptedClassDataEvents)

        // lastFreeSlotResponse is appModel.isBusyS, so this reads the busy flag.
        val dataLoadingStates = lastFreeSlotResponse.I(shouldExpand)
        val onWaitlistJoined = ObservableMap(events.F(SignupFailure::class.java), ReferralsFunctionAdapter(MembershipEmailMapper(8), 18))
        // Two combineThree triples are joined with the overlapping classes: the class, the
        // replayed class and the class week, then the busy flag, the bookings and the expansion
        // flag.
        val booleanOr = g_2.k(RxExtensions.combineThree(selectedClass, replayedClass, classWeek), RxExtensions.combineThree(dataLoadingStates, bookingStream, isExpanded), overlappingClasses, ValueCombiner(2))
        val onClassExpansionChanged = RxExtensions.replayLatest(booleanOr)
        // Six streams make up the data events, among them the successful bookings from
        // BookingStreams.build and the month selection from the G chain.
        val dataEvents = RxExtensions.publishLatest(g_2.D(successfulBookingStream, monthSelection, onWaitlistJoined, onDateSelected, classDataEventsStream, handleWaitlistJoined))
        return Pair(onClassExpansionChanged, dataEvents)
    }
}
