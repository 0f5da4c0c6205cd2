/*
 * Holds an immutable snapshot of what the club details screen shows: progress and feature flags,
 * the club data, the current weekday, the occupancy count and the trainer list.
 */
package app.clubs.details

import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.TrainerItem

data class ClubDetailsState(
    val isInProgress: Boolean,
    val isClassesEnabled: Boolean,
    val isTrainersEnabled: Boolean,
    val clubDetails: ClubDetails?,
    val currentDayOfWeek: String?,
    val peopleInClub: Int?,
    val trainers: List<TrainerItem>
) {
    /**
     * Prints every property under the short label State instead of the class name.
     */
    override fun toString(): String =
        "State(isInProgress=$isInProgress, isClassesEnabled=$isClassesEnabled, isTrainersEnabled=$isTrainersEnabled, clubDetails=$clubDetails" +
            ", currentDayOfWeek=$currentDayOfWeek, peopleInClub=$peopleInClub, trainers=$trainers)"
}
