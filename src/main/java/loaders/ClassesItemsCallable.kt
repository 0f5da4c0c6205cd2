/*
 * Turns a list of classes into the timetable's flat list of rows, with a DayItem before the first
 * class of each new date. Headers depend on the input being in date order: if a date comes back
 * after a different one, it gets a second header.
 */
package loaders

import app.classes.list.ClassesItem
import app.classes.list.ClassesListItem
import app.classes.list.DayItem
import app.model.AppProviders
import app.quanovio.formatDateLong3
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.classes.list.ClassesListView
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.concurrent.Callable

/**
 * Builds the timetable's rows from its classes (in start order): each day's classes under a header of that day,
 * "Today" and "Tomorrow" counted from date.
 */
class ClassesItemsCallable(val view: ClassesListView, val items: List<*>, val date: LocalDate?) : Callable<List<ClassesListItem>> {
    override fun call(): List<ClassesListItem> {
        val rows = mutableListOf<ClassesListItem>()
        // Every item must be a QuanoVioWithBookings, or the cast throws.
        items.map { it as QuanoVioWithBookings }.forEach { classes ->
            val item = ClassesItem(classes.details.id, classes)
            // The first class always gets a header because lastOrNull is null when rows is empty.
            // After that, the last row is always a class, since each header is followed by one.
            if (rows.lastOrNull()?.date != item.date) {
                val dayOfWeek = when (item.date) {
                    // When date is D, a class on D is labelled Today, one on D plus one day
                    // Tomorrow, and any later class gets its weekday name. A null date labels
                    // nothing Today or Tomorrow.
                    date -> Translator.getFormattedString(R.string.glossary_today)
                    date?.plusDays(1) -> Translator.getFormattedString(R.string.glossary_tomorrow)
                    else -> item.date.dayOfWeek.getDisplayName(TextStyle.FULL, AppProviders.provideLocale())
                }
                // The header shows both the label and the long form of the same date.
                rows.add(DayItem(item.date, dayOfWeek, item.date.formatDateLong3()))
            }
            rows.add(item)
        }
        return rows
    }
}
