/*
 * Holds a phone number as a ClubDetailsAction, with equality and hashing based on that number
 * alone, so equal numbers give equal actions.
 */
package app.clubs.details

class Dial(val phoneNumber: String) : ClubDetailsAction() {

    override fun toString(): String {
        return "Dial(phoneNumber=$phoneNumber)"
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Dial) {
            return false
        }
        if (phoneNumber != other.phoneNumber) {
            return false
        }
        return true
    }
}
