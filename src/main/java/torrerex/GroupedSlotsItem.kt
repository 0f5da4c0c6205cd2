/*
 * Wraps a grouped slot and parses its start text once, at construction, into a date and a
 * date-time. durationLabel shows a single value when the minimum equals the maximum, and "min -
 * max" otherwise.
 */
package torrerex

import app.quanovio.DateUtils2
import com.talsatro.perfectgym.data.TorreRexGroupedSlots
import java.time.LocalDate
import java.time.LocalDateTime

data class GroupedSlotsItem(val slots: TorreRexGroupedSlots) : OverlappingEvent() {
    private val date: LocalDate = DateUtils2.toLocalDate(slots.startDateTime)

    val dayOfWeek = slots.dayOfWeek()
    val startDateTime: LocalDateTime = DateUtils2.toLocalDateTime(slots.startDateTime)
    val startDateTimeText = slots.startDateTime

    fun durationLabel() = if (slots.minDuration == slots.maxDuration) slots.minDuration else "${slots.minDuration} - ${slots.maxDuration}"

    override fun getDate() = date
}
