package com.talsatro.perfectgym.data

import java.time.LocalDateTime

/**
 * Start and end as LocalDateTime, with no zone or offset.
 */
interface WithLocalStartEndDateTime {
    val startDateTime: LocalDateTime
    val endDateTime: LocalDateTime
}
