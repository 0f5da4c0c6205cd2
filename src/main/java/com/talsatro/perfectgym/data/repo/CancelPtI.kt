/*
 * Extends TokenI with a stream of CancelTorreRexParams; CancelPtT is the holder that implements
 * it.
 */
package com.talsatro.perfectgym.data.repo

import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import io.reactivex.Observable as Observable2

interface CancelPtI : TokenI {
    val cancelBookingParamS: Observable2<CancelTorreRexParams>
}
