/*
 * Holds a single observable, commandS; equality and the hash code come from that observable alone,
 * and the text form names it.
 */
package app.mapping

import io.reactivex.Observable

class DeviceRegistrationOutput(
    val commandS: Observable<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceRegistrationOutput) return false
        if (this.commandS !=
            other.commandS
        ) return false
        return true
    }

    override fun hashCode(): Int {
        return commandS.hashCode()
    }

    override fun toString(): String {
        return "DeviceRegistrationAppModelOutput(commandS=$commandS)"
    }
}
