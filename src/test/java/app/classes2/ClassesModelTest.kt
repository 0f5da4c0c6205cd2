/*
 * Checks ClassesModel in two ways: classesState as a pure function of the classes, filter, query
 * and today, and classesModelImpl as a stream model fed with app outputs and screen events. The
 * first test traces a search query through the list and the calendar's day sets. The second traces
 * a row's cancel tap through choosing a class, waiting for its details and sending the
 * cancellation. That test swaps the io scheduler for trampoline and resets RxJavaPlugins in
 * finally, because the plugin handler is global and would otherwise stay for later tests.
 */
package app.classes2

import app.booking.CancelConfirmation
import app.booking.SignUpItem
import app.classes.list.CancelBookingAction
import app.model.appModelOutput
import app.support.ValueHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ui.dialog.BookingDialogEvent
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** The timetable's state rules: the search narrows the classes, the calendar marks days with classes and bookings. */
class ClassesModelTest {
    /**
     * Each class runs from 10:00 to 11:00 (times ending in Z) on the given day at the same club;
     * booked adds one booking, so the day counts as booked.
     */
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

        // " YOGA" keeps classes 1 and 3: the space is dropped and case is ignored, so it matches
        // "Yoga" and "Power yoga", and only class 1 is booked.
        val searched = ClassesModel.classesState(all, ClassesFilter(), false, " YOGA", today)
        assertEquals(listOf(1L, 3L), searched.quanoVio.map { it.details.id })
        assertEquals(setOf(today, LocalDate.of(2024, 5, 8)), searched.daysWithClasses)
        assertEquals(setOf(today), searched.daysWithBookedClasses)
        // "lis" matches only the second class's trainer name, so trainer names are searched too.
        assertEquals(listOf(2L), ClassesModel.classesState(all, ClassesFilter(), false, "lis", today).quanoVio.map { it.details.id })
        // A blank query filters nothing.
        assertEquals(3, ClassesModel.classesState(all, ClassesFilter(), false, " ", today).quanoVio.size)

        // The query alone does not count as a filter; a selected club does.
        assertEquals(false, searched.hasFilters)
        assertEquals(true, ClassesModel.classesState(all, ClassesFilter(selectedClubsIds = listOf(1)), false, null, today).hasFilters)
    }

    @Test
    fun `a row's cancel tap chooses its class, waits for that class's details and cancels the member's booking once confirmed`() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            fun details(id: Long, name: String) = FullQuanoVio(id, "2024-05-12T10:00:00Z", "2024-05-12T11:00:00Z", 1, 10, 2,
                null, "Anna Nowak", null, null, 1, 4.5, 8, "Downtown", name, null, null, 3, false, null, 9, false)
            val member = BookingWithFamilyMember(31, 5, false, null, null, "Alex", "Member", null)
            // Class 4's details are selected at first, so a cancel for class 5 cannot start until
            // they change.
            val selected = BehaviorRelay.createDefault(ValueHolder<FullQuanoVioWithBookings?>(FullQuanoVioWithBookings(details(4, "Yoga"), emptyList())))
            val events = PublishRelay.create<Any>()
            val (stateS, appEventS) = ClassesModel.classesModelImpl(appModelOutput(mapOf("selectedClassS" to selected,
                "isGuestS" to Observable.just(false), "lastBookingResultS" to Observable.never<Any>(),
                "overlappingSessionS" to Observable.just(emptyList<Any>()))), events)
            val states = (stateS as Observable<ClassesState>).test()
            val appEvents = (appEventS as Observable<Any>).test()

            events.accept(CancelBookingAction(5))
            // The tap first asks the app to choose class 5 and sends nothing else.
            appEvents.assertValuesOnly(AppEvent.User.Classes.ChooseQuanoVioForBooking(5))
            // Another class's details are still the selected ones: nothing starts yet.
            assertEquals(SignUpItem, states.values().last().bookingFlowState)
            val spinning = FullQuanoVioWithBookings(details(5, "Spinning"), listOf(member))
            selected.accept(ValueHolder(spinning))
            // Once class 5's details arrive, the cancel confirmation opens for them with no family
            // member.
            assertEquals(CancelConfirmation(spinning, null), states.values().last().bookingFlowState)

            events.accept(ChooseDay(BookingDialogEvent.Confirm))
            // The cancellation names class 5, booking 31 from the new details, and no family
            // member.
            assertEquals(AppEvent.User.Classes.CancelBooking(5, 31, null), appEvents.values().last())
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
