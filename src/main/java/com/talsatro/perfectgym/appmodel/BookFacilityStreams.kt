package com.talsatro.perfectgym.appmodel

import model.BookFacilityApi
import model.BookFacilityAppModelOutput
import model.BookFacilityButtonState
import result.RequestError
import result.RequestSuccess
import util.filterNotNull
import util.shareEvents
import util.shareState
import util.withLatestFrom

/**
 * Builds booking state and a stream of booking outcomes, either the booked value or an error
 * message.
 */
fun buildBookFacilityStreams(
    events: eg.e_2<AppEvent>,
    tokenS: qg.g_2<*>,
    api: BookFacilityApi,
    scheduler: qg.o_2
): BookFacilityAppModelOutput {
    val bookFacilityEventsS = events.F(AppEvent.User.BookFacility::class.java)
    val bookS = eh.f0_2(bookFacilityEventsS, { it.facilityId }, 3).shareEvents()
    // The booking uses the latest token at the moment of the request.
    val bookWithTokenS = bookS.withLatestFrom(tokenS)
    val bookResultS = dh.e_2(
        bookWithTokenS,
        { (facilityId, token) -> api.bookFacility(token, facilityId, scheduler) },
        1
    ).shareEvents()
    val successS = bookResultS.F(RequestSuccess::class.java)
    val bookedS = eh.f0_2(successS, { it.value }, 3)
    val errorS = bookResultS.F(RequestError::class.java)
    // Errors with a null message are dropped, so such a failure does not emit a finish event.
    val finishedS = qg.g_2.B(bookedS, eh.f0_2(errorS, { it.message }, 3).filterNotNull()).shareEvents()
    val startedS = eh.f0_2(bookS, { true }, 3)
    // Because of that, booking stays true after a failure whose message is null.
    val isBookingS = qg.g_2.B(startedS, eh.f0_2(finishedS, { false }, 3)).I(false).shareState()
    return BookFacilityAppModelOutput(BookFacilityButtonState(isBookingS), finishedS)
}
