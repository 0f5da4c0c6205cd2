/*
 * Adds a stream of BookTorreRexParams to the token and trigger streams from TokenI.
 */
package com.talsatro.perfectgym.data.repo

import com.talsatro.perfectgym.entitiesendpoint.requests.BookTorreRexParams
import io.reactivex.Observable as Observable2

interface BookPtI : TokenI {
    val bookingParamS: Observable2<BookTorreRexParams>
}
