/*
 * Screen state holding today's date, the refresh flag, the grouped slot rows and the availability
 * entries with local start and end times; its text form is labelled State.
 */
package torrerex

import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import java.time.LocalDate

data class TrainingScreenState(
    val today: LocalDate,
    val isRefreshing: Boolean,
    val groupedSlots: List<Any>,
    val availability: List<WithLocalStartEndDateTime>
) {
    override fun toString() =
        "State(today=$today, isRefreshing=$isRefreshing, groupedSlots=$groupedSlots, availability=$availability)"
}
