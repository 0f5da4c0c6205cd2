/*
 * Holds one photo URL as a ClubDetailsAction; equality, hash and text form all depend on that URL
 * alone, so two instances with the same URL are equal.
 */
package app.clubs.details

class ChoosePhoto(val photoUrl: String) : ClubDetailsAction() {

    override fun toString(): String {
        return "ChoosePhoto(photoUrl=$photoUrl)"
    }

    override fun hashCode(): Int {
        return photoUrl.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChoosePhoto) {
            return false
        }
        if (photoUrl != other.photoUrl) {
            return false
        }
        return true
    }
}
