/*
 * Casts both values to WithLocalStartEndDateTime and compares their start times; any other type
 * throws ClassCastException.
 */
package app.booking.state

import com.talsatro.perfectgym.data.WithLocalStartEndDateTime

/**
 * Orders the slots list by start, earliest first.
 */
internal object TrainingsComparator : Comparator<Any> {
    override fun compare(first: Any, second: Any) =
        (first as WithLocalStartEndDateTime).startDateTime.compareTo((second as WithLocalStartEndDateTime).startDateTime)
}
