/*
 * Extends TokenI with a stream of ClassBookingData values.
 */
package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable as Observable2

interface CancelClassI : TokenI {
    val bookingDataS: Observable2<ClassBookingData>
}
