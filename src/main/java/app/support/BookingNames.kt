package app.support

import com.talsatro.perfectgym.data.BookingWithFamilyMember

/** The booked people's names, first and last, joined with a comma: "Anna Nowak, Jan Nowak". */
fun List<BookingWithFamilyMember>.joinNames(): String =
    joinToString(", ") { listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim() }
