package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.requests.CancelTorreRexParams
import io.reactivex.Observable as Observable2

/**
 * Bundles the streams that cancelGalriDex takes into the CancelPtI that
 * cancelTorreRexBooking expects.
 */
class CancelPtT(
        override val tokenS: Observable2<ValueHolder<String?>>,
        override val cancelBookingParamS: Observable2<CancelTorreRexParams>,
        override val triggerS: Observable2<Unit>
) : CancelPtI
