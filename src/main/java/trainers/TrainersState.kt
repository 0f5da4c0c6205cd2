/*
 * Holds an immutable snapshot for TrainersScreen.acceptFs: the trainer items, the chosen club or
 * null, and a busy flag that drives the refresh spinner. Equality compares all three fields.
 */
package trainers

import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.TrainerItem

class TrainersState(val trainers: List<TrainerItem>, val selectedClub: ClubItem?, val isBusy: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainersState) return false

        if (trainers != other.trainers) return false
        if (selectedClub != other.selectedClub) return false
        return isBusy == other.isBusy
    }
    override fun hashCode(): Int {
        var result = trainers.hashCode()
        // selectedClub may be null. Kotlin's hashCode on a null receiver returns 0 instead of
        // throwing.
        result = 31 * result + selectedClub.hashCode()
        result = 31 * result + isBusy.hashCode()
        return result
    }

    override fun toString(): String {
        return "State(trainers=$trainers, selectedClub=$selectedClub, isBusy=$isBusy)"
    }
}
