package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

/**
 * Bundles the streams that cancelGalriDex takes into the CancelPtI that
 * cancelTorreRexBooking expects.
 */
class CancelPtT(
        override val tokenS: Observable2,
        override val cancelBookingParamS: Observable2,
        override val triggerS: Observable2
) : CancelPtI
