package com.talsatro.perfectgym.appmodel

import events.EventSubject

import io.reactivex.Observable
import io.reactivex.Scheduler

import EventSubject
import eh.f0_2
import extensions.filterPresent
import extensions.shareEvents
import extensions.shareLatest
import extensions.withLatest
import app.mapping.CoursesBookingAppModelOutput
import app.mapping.CoursesBookingAppOutput
import mapping.CoursesBookingRepositoryFactory
import models.BookingFailure
import models.BookingSuccess

abstract class BookCourseStateFactory {
    companion object {
        @JvmStatic
        fun createBookCourseState(
                appEventS: e_2,
                tokenS: Observable<*>,
                coursesBookingRepoFactory: CoursesBookingRepositoryFactory,
                scheduler: Scheduler): CoursesBookingAppModelOutput {

            // Each BookCourse event yields its course id; shared so both the booking call and the
            // loading flag see the same events.
            val bookCourseS = f0_2(appEventS.ofType(AppEvent.User.BookCourse::class.java), { it.courseId }, 3).shareEvents()

            // Every course id is paired with the latest token; no booking starts until a token has
            // arrived.
            val bookingAttemptS = dh.e_2(
                    bookCourseS.withLatest(tokenS),
                    { (courseId, token) -> coursesBookingRepoFactory.bookCourse(courseId, token, scheduler) },
                    1)
                    .shareEvents()

            val successS = f0_2(bookingAttemptS.ofType(BookingSuccess::class.java), { it.output }, 3)

            // Failures with no output are filtered out and so never clear the loading flag.
            val failureS = f0_2(bookingAttemptS.ofType(BookingFailure::class.java), { it.output }, 3).filterPresent()

            val coursesBookingOutput = Observable.merge(successS, failureS).shareEvents()

            // Loading is true from a booking request until any output arrives, and starts as false
            // before the first request.
            val isLoadingS = Observable.merge(f0_2(bookCourseS, { true }, 3), f0_2(coursesBookingOutput, { false }, 3))
                    .I(false)
                    .shareLatest()

            return CoursesBookingAppModelOutput(
                    CoursesBookingAppOutput(
                            isLoadingS
                    ),
                    coursesBookingOutput
            )
        }
    }
}
