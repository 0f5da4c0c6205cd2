package app.support

import com.talsatro.perfectgym.data.BookingWithFamilyMember

internal object ListJoiner {
    val comparator = CultureCodeComparator()

    /**
     * Sorts by culture code, then trims each name and joins with a comma and space.
     */
    val joinNames = { names: List<String> ->
        names
            .sortedWith(comparator)
            .joinToString(", ") { it.trim() }
    }

    /** The names of whom [bookings] are for, in the comparator's order, e.g. "Anna Nowak, Jan Nowak". */
    fun join(bookings: List<BookingWithFamilyMember>): String = joinNames(bookings.map { it.relationDescription })
}
