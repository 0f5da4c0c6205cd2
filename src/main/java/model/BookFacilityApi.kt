/*
 * Wraps the facility booking link call as a Single that never signals an error. It reads the token
 * from its holder, calls the API on the given scheduler, and turns the returned link into a
 * RequestSuccess carrying an OpenBrowser command, or any error into a RequestError.
 */
package model

import app.mapping.OpenBrowser
import app.model.requests.RequestError
import app.model.requests.RequestSuccess
import com.talsatro.perfectgym.data.FacilityBookingLink
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateFacilityBookingLinkParams
import io.reactivex.Scheduler
import io.reactivex.Single

/** PerfectGymApi.generateFacilityBookingLink(token, params), as the app model is handed it. */
typealias BookFacilityApi = (Any, Any) -> Any?

/**
 * Asks for the facility booking page with the user's token ([token] is a ValueHolder of it): the
 * success holds the command that opens the page in the browser; a failed call, or no token, is
 * an error.
 */
fun BookFacilityApi.bookFacility(token: Any?, facilityId: Long, scheduler: Scheduler): Single<Any> {
    // A missing token gives a RequestError with no cause at once, without calling the API. A token
    // argument that is not a ValueHolder throws ClassCastException.
    val userToken = (token as app.support.ValueHolder<*>).value ?: return Single.just(RequestError(null as Throwable?))
    // The invoked function must return a Single; an item that is not a FacilityBookingLink fails
    // inside map and so ends as a RequestError.
    return (invoke(userToken, GenerateFacilityBookingLinkParams("https://api.fitclub.example/facility-booking/CLIENT_ID_PLACEHOLDER")) as Single<*>)
        .map<Any> { RequestSuccess(OpenBrowser((it as FacilityBookingLink).url)) }
        .onErrorReturn { RequestError(it) }
        .subscribeOn(scheduler)
}
