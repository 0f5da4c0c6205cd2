/*
 * Enumerates the situations that can trigger a prompt to rate the app.
 */
package com.talsatro.perfectgym.data

enum class RateAppTrigger {
    CLASS_BOOKING,
    CLASS_RATING,
    USAGE_PERIOD
}
