/*
 * Holds a club id and a classes tag as a ClubDetailsAction, with value equality, so two instances
 * with the same id and tag are equal and hash alike.
 */
package app.clubs.details

import com.talsatro.perfectgym.data.ViewClassTag

class ChooseClubClasses(val clubId: Long, val classesTag: ViewClassTag) : ClubDetailsAction() {

    override fun toString(): String {
        return "ChooseClubClasses(clubId=$clubId, classesTag=$classesTag)"
    }

    override fun hashCode(): Int {
        val hashResult: Int
        // Hash is 31 × id hash + tag hash; e.g. id hash 2 and tag hash 5 give 67.
        hashResult = clubId.hashCode() * 31
        return hashResult + classesTag.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChooseClubClasses) {
            return false
        }
        if (clubId != other.clubId) {
            return false
        }
        if (classesTag != other.classesTag) {
            return false
        }
        return true
    }

}
