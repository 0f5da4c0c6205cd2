package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

/**
 * Bundles the streams that cancelClassBooking takes into the CancelClassI that unbookClasses
 * expects.
 */
class CancelClassT(
        override val tokenS: Observable2,
        override val bookingDataS: Observable2,
        override val triggerS: Observable2
) : CancelClassI
