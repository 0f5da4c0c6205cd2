/*
 * Wraps the referral call as a Single that always succeeds. It unwraps the token, calls the API on
 * the given scheduler, and gives the answer as RequestSuccess or any error as RequestError.
 */
package model

import app.model.requests.RequestError
import app.model.requests.RequestSuccess
import io.reactivex.Scheduler
import io.reactivex.Single

/** PerfectGymApi.generateReferral(token), as the app model is handed it. */
typealias ReferralsApi = (Any?) -> Any?

/**
 * Asks for a referral link with the user's token ([token] is a ValueHolder of it): the success
 * holds the GenerateReferralResponse; a failed call, or no token, is an error.
 */
fun ReferralsApi.generateReferral(token: Any?, scheduler: Scheduler): Single<Any> {
    // No token means no call: a RequestError with no cause is returned at once.
    val userToken = (token as app.support.ValueHolder<*>).value ?: return Single.just(RequestError(null as Throwable?))
    return (invoke(userToken) as Single<*>)
        .map<Any> { RequestSuccess(it) }
        .onErrorReturn { RequestError(it) }
        .subscribeOn(scheduler)
}
