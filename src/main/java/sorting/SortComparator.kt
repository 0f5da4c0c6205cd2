/*
 * Compares two elements by the one field the kind names, casting both to that kind's type, so a
 * list sorted with it must hold only that type.
 */
package sorting

import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.OpeningHours
import com.talsatro.perfectgym.data.OpeningHoursExceptionItem
import com.talsatro.perfectgym.data.OpeningHoursItem

/**
 * The list orders the app sorts with; kind picks the order:
 * 2 booked personal trainings by date, 22 opening-hours days by their number in the week,
 * 23 opening-hours exceptions by start, 24 one day's opening hours by opening time.
 */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    /**
     * The kind is checked on each call, so an unknown kind throws only once a pair is compared,
     * and an element of another type throws ClassCastException.
     */
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        2 -> (a as BookedTorreRex).date().compareTo((b as BookedTorreRex).date())
        22 -> (a as OpeningHoursItem).weekDayNr.compareTo((b as OpeningHoursItem).weekDayNr)
        23 -> (a as OpeningHoursExceptionItem).dateFrom.compareTo((b as OpeningHoursExceptionItem).dateFrom)
        // compareValues accepts a null openFrom and orders it before any set opening time.
        24 -> compareValues((a as OpeningHours).openFrom, (b as OpeningHours).openFrom)
        else -> throw IllegalArgumentException("no sort order $kind")
    }
}
