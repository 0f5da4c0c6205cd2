package app.classes2

import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** The timetable's state rules: the search narrows the classes, the calendar marks days with classes and bookings. */
class ClassesModelTest {
    private fun classes(id: Long, name: String, day: String, trainer: String?, booked: Boolean) = QuanoVioWithBookings(
        QuanoVio(id, name, "${day}T10:00:00Z", "${day}T11:00:00Z", 0, 10, 0, false, true, trainer, null, null, 1, "City Centre", null),
        if (booked) listOf(BookingWithFamilyMember(1, id, false, null, null, "Jan", "Kowalski", null)) else emptyList()
    )

    @Test
    fun `the search keeps classes whose class, trainer or club name holds it, and the calendar marks their days`() {
        val all = listOf(
            classes(1, "Yoga", "2024-05-06", "Anna Nowak", booked = true),
            classes(2, "Spinning", "2024-05-07", "Ewa Lis", booked = false),
            classes(3, "Power yoga", "2024-05-08", null, booked = false)
        )
        val today = LocalDate.of(2024, 5, 6)

        val searched = ClassesModel.classesState(all, ClassesFilter(), false, " YOGA", today)
        assertEquals(listOf(1L, 3L), searched.quanoVio.map { it.details.id })
        assertEquals(setOf(today, LocalDate.of(2024, 5, 8)), searched.daysWithClasses)
        assertEquals(setOf(today), searched.daysWithBookedClasses)
        assertEquals(listOf(2L), ClassesModel.classesState(all, ClassesFilter(), false, "lis", today).quanoVio.map { it.details.id })
        assertEquals(3, ClassesModel.classesState(all, ClassesFilter(), false, " ", today).quanoVio.size)

        assertEquals(false, searched.hasFilters)
        assertEquals(true, ClassesModel.classesState(all, ClassesFilter(selectedClubsIds = listOf(1)), false, null, today).hasFilters)
    }
}
