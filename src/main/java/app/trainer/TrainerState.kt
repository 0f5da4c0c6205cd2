package app.trainer

import java.time.LocalDate

/**
 * Screen state split by accept into details, availability and overlap list parts.
 */
data class State(val photoUrl: String?, val displayName: String?, val position: String?,
                 val description: String?, val isFavourite: Boolean, val freeSlots: List<*>,
                 val trainerAvailability: List<*>, val today: LocalDate, val isBusy: Boolean,
                 val classOverlappingInfo: List<*>)
