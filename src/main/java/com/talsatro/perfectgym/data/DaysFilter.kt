package com.talsatro.perfectgym.data

import java.time.Instant

/**
 * Which days of the calendar to mark: those up to [to] with classes of [tag] in the selected clubs.
 */
data class DaysFilter(
    val to: Instant,
    val tag: ViewClassTag?,
    val selectedClubsIds: List<Long>?,
)
