/*
 * Immutable snapshot of one trainer's screen: profile fields, favourite flag, slots and
 * availability, current date, busy flag and overlap info.
 */
package app.trainer

import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import java.time.LocalDate

/**
 * The view splits this one state into the details tab, the availability tab and the presenter.
 */
data class State(val photoUrl: String?, val displayName: String?, val position: String?,
                 val description: String?, val isFavourite: Boolean, val freeSlots: List<Any>,
                 val trainerAvailability: List<WithLocalStartEndDateTime>, val today: LocalDate, val isBusy: Boolean,
                 val classOverlappingInfo: List<*>)
