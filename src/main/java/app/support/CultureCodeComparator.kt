/*
 * Compares values by locale-aware collation of their text.
 */
package app.support

import app.model.AppProviders
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import java.text.Collator

/**
 * Orders names by the rules of the app's language (its culture code): a booking by the name of whom it is for, any
 * other value by its text.
 */
class CultureCodeComparator : Comparator<Any> {
    /**
     * A Collator is fetched for every comparison, so a locale change in AppProviders applies from
     * the next compare.
     */
    override fun compare(a: Any, b: Any): Int =
        Collator.getInstance(AppProviders.provideLocale()).compare(textOf(a), textOf(b))

    /**
     * Bookings compare by relationDescription, so two bookings with the same relation compare
     * equal.
     */
    private fun textOf(value: Any) = if (value is BookingWithFamilyMember) value.relationDescription else value.toString()
}
