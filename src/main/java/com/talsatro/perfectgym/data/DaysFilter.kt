package com.talsatro.perfectgym.data

import java.time.Instant

/**
 * Selects the days that have classes up to endDate, narrowed by the chosen tag and trainers.
 */
data class DaysFilter(
    val endDate: Instant,
    val tag: ViewClassTag?,
    val trainers: List<Trainer>?
)
