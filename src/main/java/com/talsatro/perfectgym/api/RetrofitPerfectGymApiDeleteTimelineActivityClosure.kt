/*
 * Exposes the receiver's deleteTimelineActivity as a plain (token, params) function and hands back
 * the Completable that Service call returns, unchanged.
 */
package com.talsatro.perfectgym.api

import com.talsatro.perfectgym.entitiesendpoint.requests.DeleteTimelineElementParams

import io.reactivex.Completable

internal class RetrofitPerfectGymApiDeleteTimelineActivityClosure(
        private val receiver: Any,
) : (String, DeleteTimelineElementParams) -> Completable {

    /**
     * The receiver is typed Any and is cast to Service on every call, so a non-Service receiver
     * throws ClassCastException here, not at construction.
     */
    override fun invoke(token: String, params: DeleteTimelineElementParams): Completable =
            (receiver as Service).deleteTimelineActivity(token, params)
}
