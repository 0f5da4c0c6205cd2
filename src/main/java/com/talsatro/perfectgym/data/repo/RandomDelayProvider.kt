package com.talsatro.perfectgym.data.repo

import kotlin.random.Random

/**
 * Stateless singleton; every read of delay computes a new value.
 */
object RandomDelayProvider: DelayProvider {
    /**
     * A getter, not a stored value, so each access may return a different delay: milliseconds
     * before a rate-limited request is retried (the range is not in the sources; one to three
     * seconds is this build's choice).
     */
    override val delay: Long get() =
        Random.nextLong(1_000L, 3_000L)
}
