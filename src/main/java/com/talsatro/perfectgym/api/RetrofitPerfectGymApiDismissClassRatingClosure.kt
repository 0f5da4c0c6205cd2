/*
 * Forwards a token and DismissRatingParams to the receiver's dismissClassRating and returns that
 * Completable unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.DismissRatingParams

import io.reactivex.Completable

internal class RetrofitPerfectGymApiDismissClassRatingClosure(
        private val receiver: Any,
) : (String, DismissRatingParams) -> Completable {

    /**
     * A receiver that is not a Service throws ClassCastException on each call.
     */
    override fun invoke(token: String, params: DismissRatingParams): Completable =
            (receiver as Service).dismissClassRating(token, params)
}
