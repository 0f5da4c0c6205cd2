/*
 * Picks the club id out of a user's request to generate a check-in QR code.
 */
package app.mapping

import com.talsatro.perfectgym.appmodel.AppEvent

/** The check-in group's mappers; kind picks one: 29 the club a user's check-in code is asked for. */
class ResultMappers(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // A different kind throws IllegalArgumentException, and any other input type throws
        // ClassCastException.
        29 -> (value as AppEvent.User.CheckInUserGenerateQrCode).clubId
        else -> throw IllegalArgumentException("no check-in mapping $kind")
    }
}
