package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import io.reactivex.Observable as Observable2

/**
 * Bundles the streams that bookPt takes into the BookPtI that bookTorreRex expects.
 */
class BookPtT(
        override val tokenS: Observable2<ValueHolder<String?>>,
        override val bookingParamS: Observable2<BookTorreRexParams>,
        override val triggerS: Observable2<Unit>
) : BookPtI
