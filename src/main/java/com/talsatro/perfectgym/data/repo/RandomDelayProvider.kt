package com.talsatro.perfectgym.data.repo

import hi.d_2

/**
 * Stateless singleton; every read of delay computes a new value.
 */
object RandomDelayProvider: DelayProvider {
    /**
     * A getter, not a stored value, so each access may return a different delay.
     */
    override val delay: Long get() =
        d_2.X.b()
}
