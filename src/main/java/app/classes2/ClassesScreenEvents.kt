/*
 * Declares the messages the classes timetable screen passes between its view and its model.
 * Signals that carry nothing are singleton objects, so every send is the same instance. Events
 * with a payload are data classes, so two events with equal contents compare equal. Dialog answers
 * arrive as Any and are handed on without being inspected here.
 */
package app.classes2

import app.classes.list.ChooseDetails
import app.classes.list.ListItemsEvent
import app.classes.list.ScrollRequest
import app.classes.list.SelectDay as ListSelectDay
import java.time.LocalDate

/** The search text of the timetable; null shows every class. */
data class SearchQuery(val query: String?)

/** The timetable's list was pulled down to refresh. */
object SwipeToRefreshEvent

/** The search text changed (after the typing pause). */
data class SearchQueryEvent(val query: String)

/** An answer of the booking dialog. */
data class ChooseDay(val event: Any)

/** An answer of the class reminders dialog. */
data class ChooseReminder(val event: Any)

/** An answer of the dialog shown when a class overlaps the start of a booked personal training. */
data class PtStartDialogResult(val event: Any)

/** An answer of the dialog that cancels a booked personal training. */
data class PtEndDialogResult(val event: Any)

/** A change in the class type filter dialog. */
data class UpdateClassTypeFilter(val event: Any)

/** A class of the list was tapped. */
data class ChooseClassDetails(val choice: ChooseDetails)

/** The list asks to be scrolled to the picked day, unless the user is scrolling it. */
data class TryScrollToPickedDay(val date: LocalDate, val ignoreSlamming: Boolean = false) {
    /**
     * Builds the request from a list's day selection, keeping only its date, so ignoreSlamming
     * stays false.
     */
    constructor(selectDay: ListSelectDay) : this(selectDay.date)
}

/** The list asks for a day to be selected. */
data class SelectClassesDay(val request: ScrollRequest)

/** The last day the list shows changed. */
data class UpdateLastVisibleDay(val date: LocalDate)

/** The classes of one type became visible: their classes are fetched again. */
object RefreshEvent
