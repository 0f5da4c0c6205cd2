/*
 * An AppCommand that carries one email address; two instances are equal exactly when their
 * addresses are equal, and the hash code and text form follow the address.
 */
package app.mapping

class SendEmail(val email: String) : AppCommand() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendEmail) return false

        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        return "SendEmail(email=$email)"
    }
}
