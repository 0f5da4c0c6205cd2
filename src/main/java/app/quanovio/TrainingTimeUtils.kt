/*
 * Finds trainings whose local start and end times clash with a given one, and builds the overlap
 * state for a booked training. Both search methods test each candidate with the private overlaps
 * check against the same time.
 */
package app.quanovio

import app.support.ValueHolder
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.WithLocalStartEndDateTime
import galridex.dialog.OverlappingPtState

object TrainingTimeUtils {

    fun filterOverlapping(
        filteredTime: WithLocalStartEndDateTime,
        others: ArrayList<WithLocalStartEndDateTime>
    ): ArrayList<WithLocalStartEndDateTime> {
        // Returns a new list in the original order. The others list is left unchanged, and an
        // empty input gives an empty list.
        return others.filterTo(ArrayList()) { overlaps(filteredTime, it) }
    }

    fun findFirstOverlapping(
        filteredTime: WithLocalStartEndDateTime,
        others: List<WithLocalStartEndDateTime>
    ): WithLocalStartEndDateTime? {
        // Stops at the first match in list order, or returns null when none overlaps.
        return others.find { overlaps(filteredTime, it) }
    }

    /**
     * A null value gives a holder with a null state. A non-null value that is not a
     * BookedTorreRex fails the cast.
     */
    fun bindTrainingToAccount(training: ValueHolder<*>, userAccount: DbAccount): ValueHolder<*> {
        val bookedTraining = training.value as BookedTorreRex?
        return ValueHolder(
            bookedTraining?.let {
                (OverlappingPtState(
                    userName = userAccount.firstName,
                    userPhotoUrl = userAccount.photoUrl,
                    trainerName = it.trainerName,
                    trainerPhotoUrl = it.trainerPhoto,
                    ptName = it.name
                ))
            }
        )
    }

    /**
     * Intervals that only touch do not overlap: a 10:00–11:00 against b 11:00–12:00 fails every
     * branch, while an identical pair passes the third.
     */
    private fun overlaps(a: WithLocalStartEndDateTime, b: WithLocalStartEndDateTime): Boolean {
        return when {
            a.startDateTime > b.startDateTime && a.startDateTime < b.endDateTime -> true
            a.endDateTime > b.startDateTime && a.endDateTime < b.endDateTime -> true
            a.startDateTime <= b.startDateTime && a.endDateTime >= b.endDateTime -> true
            a.startDateTime >= b.startDateTime && a.endDateTime <= b.endDateTime -> true
            else -> false
        }
    }
}
