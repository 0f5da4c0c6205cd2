/*
 * Plain class (not a data class) building a TokenI from the given token and trigger streams.
 */
package com.talsatro.perfectgym.data.repo

import app.support.ValueHolder
import io.reactivex.Observable as Observable2

class TokenT(override val tokenS: Observable2<ValueHolder<String?>>, override val triggerS: Observable2<Unit>): TokenI
