/*
 * Asks the API for a courses booking link and turns the answer into a command: a browser to open
 * on success, or a message to show on failure.
 */
package mapping

import app.mapping.Notify
import app.mapping.OpenBrowser
import app.support.ValueHolder
import com.talsatro.perfectgym.data.CoursesBookingLink
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import io.reactivex.Scheduler
import io.reactivex.Single
import models.BookingFailure
import models.BookingSuccess

/** PerfectGymApi.generateCoursesBookingLink(token, params), as the app model is handed it. */
typealias CoursesBookingRepositoryFactory = (Any, Any) -> Any?

/**
 * Asks for the courses booking page with the user's token ([token] is a ValueHolder of it): the
 * page is opened in the browser, a failed call is shown; with no token there is nothing to show.
 */
fun CoursesBookingRepositoryFactory.bookCourse(courseId: Long, token: Any?, scheduler: Scheduler): Single<Any> {
    // With no token, no request is made, and the failure holds an empty ValueHolder, so no message
    // follows.
    val userToken = (token as ValueHolder<*>).value ?: return Single.just(BookingFailure(ValueHolder(null)))
    // The answer must be a CoursesBookingLink. An error becomes a BookingFailure with its message,
    // or an empty one, so the Single never fails, and it is subscribed on scheduler.
    return (invoke(userToken, GenerateCoursesBookingLinkParams("https://api.fitclub.example/courses-booking/CLIENT_ID_PLACEHOLDER")) as Single<*>)
        .map<Any> { BookingSuccess(OpenBrowser((it as CoursesBookingLink).url)) }
        .onErrorReturn { BookingFailure(ValueHolder(Notify(it.message ?: "", it))) }
        .subscribeOn(scheduler)
}
