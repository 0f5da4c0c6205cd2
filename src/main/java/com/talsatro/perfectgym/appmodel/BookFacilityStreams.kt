package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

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
    events: EventSubject<AppEvent>,
    tokenS: Observable<*>,
    api: BookFacilityApi,
    scheduler: Scheduler
): BookFacilityAppModelOutput {
    val bookFacilityEventsS = events.ofType(AppEvent.User.BookFacility::class.java)
    val bookS = ObservableMap(bookFacilityEventsS, { it.facilityId }).shareEvents()
    // The booking uses the latest token at the moment of the request.
    val bookWithTokenS = bookS.withLatestFrom(tokenS)
    val bookResultS = dh.e_2(
        bookWithTokenS,
        { (facilityId, token) -> api.bookFacility(token, facilityId, scheduler) },
        1
    ).shareEvents()
    val successS = bookResultS.ofType(RequestSuccess::class.java)
    val bookedS = ObservableMap(successS, { it.value })
    val errorS = bookResultS.ofType(RequestError::class.java)
    // Errors with a null message are dropped, so such a failure does not emit a finish event.
    val finishedS = Observable.merge(bookedS, ObservableMap(errorS, { it.message }).filterNotNull()).shareEvents()
    val startedS = ObservableMap(bookS, { true })
    // Because of that, booking stays true after a failure whose message is null.
    val isBookingS = Observable.merge(startedS, ObservableMap(finishedS, { false })).startWith(false).shareState()
    return BookFacilityAppModelOutput(BookFacilityButtonState(isBookingS), finishedS)
}
