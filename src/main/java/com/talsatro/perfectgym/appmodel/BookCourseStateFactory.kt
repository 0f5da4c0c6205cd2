/*
 * Turns each user book-course event into a booking attempt for its course id, paired with the
 * token stream, and exposes the attempt results alongside a loading flag. Each attempt emits Unit
 * first and then the repository's result, and everything downstream reads that single attempt
 * stream. Successes and failures are mapped to their outputs and merged into one booking output.
 * The loading flag is derived from the same stream, so it is true between a request and its
 * result.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject

import io.reactivex.Observable
import io.reactivex.Scheduler

import io.reactivex.internal.operators.observable.ObservableMap
import app.support.materializeOnSignal as filterPresent
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareLatest
import app.support.ignoreUntil as withLatest
import app.mapping.CoursesBookingAppModelOutput
import app.mapping.CoursesBookingAppOutput
import mapping.CoursesBookingRepositoryFactory
import mapping.bookCourse
import models.BookingFailure
import models.BookingSuccess

abstract class BookCourseStateFactory {
    companion object {
        @JvmStatic
        fun createBookCourseState(
                appEventS: EventSubject<*>,
                tokenS: Observable<*>,
                coursesBookingRepoFactory: CoursesBookingRepositoryFactory,
                scheduler: Scheduler): CoursesBookingAppModelOutput {

            // Only the course id of each BookCourse event is passed on.
            val bookCourseS = ObservableMap(appEventS.ofType(AppEvent.User.BookCourse::class.java), { it.courseId }).shareEvents()

            // switchMap drops the previous attempt when a new request arrives, so only the latest
            // request's result reaches the outputs. startWith(Unit) marks the moment a request
            // starts.
            val bookingAttemptS = bookCourseS.withLatest(tokenS)
                    .switchMap { (courseId, token) -> coursesBookingRepoFactory.bookCourse(courseId, token, scheduler).toObservable().startWith(Unit) }
                    .shareEvents()

            // A BookingSuccess is reduced to its output payload.
            val successS = ObservableMap(bookingAttemptS.ofType(BookingSuccess::class.java), { it.output })

            // Failures with no output are filtered out of the booking output.
            val failureS = ObservableMap(bookingAttemptS.ofType(BookingFailure::class.java), { it.output }).filterPresent()

            // Successes and failures arrive interleaved in a single stream, in the order their
            // attempts finish.
            val coursesBookingOutput = Observable.merge(successS, failureS).shareEvents()

            // Loading is true from a booking request (the Unit before its result) until its result arrives,
            // and starts as false before the first request.
            val isLoadingS = ObservableMap(bookingAttemptS, { it == Unit })
                    .startWith(false)
                    .shareLatest()

            // For example, booking course 5 gives loading false, then true on the Unit, then false
            // when its success or failure arrives.
            return CoursesBookingAppModelOutput(
                    CoursesBookingAppOutput(
                            isLoadingS
                    ),
                    coursesBookingOutput
            )
        }
    }
}
