package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

/**
 * Bundles the streams that bookPt takes into the BookPtI that bookTorreRex expects.
 */
class BookPtT(
        override val tokenS: Observable2,
        override val bookingParamS: Observable2,
        override val triggerS: Observable2
) : BookPtI
