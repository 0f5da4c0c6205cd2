package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.responses.CoursesBookingLinkGoApiDto

import io.reactivex.Single

internal class RetrofitPerfectGymApiGenerateCoursesBookingLinkClosure(
    private val receiver: Any,
) : (String, GenerateCoursesBookingLinkParams) -> Single<ApiEnvelope<CoursesBookingLinkGoApiDto>> {
    /**
     * A receiver that is not a Service fails the cast with ClassCastException on each call.
     */
    override fun invoke(token: String, params: GenerateCoursesBookingLinkParams): Single<ApiEnvelope<CoursesBookingLinkGoApiDto>> =
            (receiver as Service).generateCoursesBookingLink(token, params)
}
