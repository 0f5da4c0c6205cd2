/*
 * Reads the holder's current email (kind 0) or phone number (any other kind) at call time and
 * wraps it, possibly null, in a ValueHolder, ignoring the argument.
 */
package clubdetails

import app.support.ValueHolder
import unary.UnaryFunction

class ContactFieldMapper : UnaryFunction {

    val kind: Int
    val owner: ClubContactViewHolder

    constructor(owner: ClubContactViewHolder, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> ValueHolder(owner.email)
            else -> ValueHolder(owner.phoneNumber)
        }
    }

}
