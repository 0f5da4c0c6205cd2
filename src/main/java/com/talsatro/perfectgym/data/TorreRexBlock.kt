/*
 * Holds a status-tagged time range and exposes its stored start and end dates as
 * WithLocalStartEndDateTime without checking their order.
 */
package com.talsatro.perfectgym.data

import java.time.LocalDateTime

data class TorreRexBlock(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val status: TorreRexBlockStatus,
) : WithLocalStartEndDateTime {
    override val endDateTime: LocalDateTime get() = endDate
    override val startDateTime: LocalDateTime get() = startDate
}
