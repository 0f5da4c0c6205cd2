package app.classes.list

import java.time.LocalDate

/** The list shows new items; the picked day is scrolled to unless the user is scrolling. */
data class ListItemsEvent(val localDate: LocalDate, val ignoreSlamming: Boolean) : Event()

/** The list reached the end of its days: the classes of localDate are to be loaded. */
data class LoadClassesForDate(val localDate: LocalDate) : Event()

/** The list asks to be scrolled to a day. */
data class ScrollRequest(val date: LocalDate) : Event()

/** The list's items failed to build. */
object LoadFailed : Event()

/** The list finished showing a state. */
object ListRenderedEvent : Event()

/** The timetable's list adapter under the name the list's helpers give it. */
typealias ClassesListAdapter = ClassesAdapter

/** The last visible day under the name the timetable's view reads. */
val LastVisibleDayChanged.localDate: LocalDate get() = date
