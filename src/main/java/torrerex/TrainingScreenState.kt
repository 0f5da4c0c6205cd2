package torrerex

import java.time.LocalDate

/**
 * Screen state; grouped slots and availability both hold list rows, headers included.
 */
data class TrainingScreenState(
    val today: LocalDate,
    val isRefreshing: Boolean,
    val groupedSlots: List<OverlappingEvent>,
    val availability: List<OverlappingEvent>
) {
    override fun toString() =
        "State(today=$today, isRefreshing=$isRefreshing, groupedSlots=$groupedSlots, availability=$availability)"
}
