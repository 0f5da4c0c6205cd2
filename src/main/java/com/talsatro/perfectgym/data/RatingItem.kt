/*
 * Groups the classes with the optional date and club of the last training.
 */
package com.talsatro.perfectgym.data

import app.support.EventRegistry
import java.time.Instant

data class RatingItem(
    val classes: List<EventRegistry>,
    val lastTrainingDate: Instant?,
    val lastTrainingClub: String?
)
