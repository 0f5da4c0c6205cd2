/*
 * Turns the user's booking events into a booking-in-progress flag and a stream of outcomes. Each
 * booking request takes a facility id and the latest token and calls the booking API on the given
 * scheduler. Successful results are passed on as their values, and errors with a message become
 * Notify items. The button state is true from the moment a booking starts until that booking
 * succeeds or fails.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import model.BookFacilityApi
import model.bookFacility
import model.BookFacilityAppModelOutput
import model.BookFacilityButtonState
import app.model.requests.RequestError
import app.model.requests.RequestSuccess
import app.mapping.Notify
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import app.support.ignoreUntil as withLatestFrom

/**
 * The returned output pairs the button state with the merged results and notifications.
 */
fun buildBookFacilityStreams(
    events: EventSubject<AppEvent>,
    tokenS: Observable<*>,
    api: BookFacilityApi,
    scheduler: Scheduler
): BookFacilityAppModelOutput {
    val bookFacilityEventsS = events.ofType(AppEvent.User.BookFacility::class.java)
    // Only the facility id of each booking event is kept.
    val bookS = ObservableMap(bookFacilityEventsS, { it.facilityId }).shareEvents()
    // The destructuring below shows that each item pairs the facility id with a token.
    val bookWithTokenS = bookS.withLatestFrom(tokenS)
    // With switchMap, a new booking made while one is still running drops the earlier request's
    // result, so only the latest booking reaches the output.
    val bookResultS = io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle(
        bookWithTokenS,
        { (facilityId, token) -> api.bookFacility(token, facilityId, scheduler) },
        false
    ).shareEvents()
    val successS = bookResultS.ofType(RequestSuccess::class.java)
    val bookedS = ObservableMap(successS, { it.value })
    val errorS = bookResultS.ofType(RequestError::class.java)
    // Errors with a null message are left out here, so they produce no notification.
    val finishedS = Observable.merge(bookedS, ObservableMap(errorS.filter { it.message != null }, { Notify(it.message!!, it.throwable) })).shareEvents()
    val startedS = ObservableMap(bookS, { true })
    // Because of that, failures whose message is null end the booking separately.
    val isBookingS = Observable.merge(startedS, ObservableMap(finishedS, { false }), ObservableMap(errorS.filter { it.message == null }, { false })).startWith(false).shareState()
    return BookFacilityAppModelOutput(BookFacilityButtonState(isBookingS), finishedS)
}
