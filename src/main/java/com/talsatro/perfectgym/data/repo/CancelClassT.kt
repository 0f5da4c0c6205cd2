/*
 * Holds token, booking-data and trigger streams as constructor properties, giving a CancelClassI
 * with no logic of its own.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

class CancelClassT(
        override val tokenS: Observable2<ValueHolder<String?>>,
        override val bookingDataS: Observable2<ClassBookingData>,
        override val triggerS: Observable2<Unit>
) : CancelClassI
