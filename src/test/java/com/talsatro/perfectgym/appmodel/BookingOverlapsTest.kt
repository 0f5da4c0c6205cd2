/*
 * Feeds buildBookingState fixed lists of classes and trainings on one day. It records what the
 * overlapping-sessions stream emits as three events arrive: a class booking finishing, the dialog
 * being hidden, and a training booking finishing. Each finished booking is compared by time with
 * the member's other booked sessions. Sessions that only touch it, classes the member has not
 * booked, and the booking itself are left out.
 */
package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.QuanoVio
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import events.EventSubject
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** The overlap check after a booking: which booked classes and personal trainings the overlapping-sessions dialog lists. */
class BookingOverlapsTest {

    /**
     * Builds a class on one fixed day from HH:mm times; bookedByMember adds one booking, with id
     * ten times the class id, which marks the class as booked.
     */
    private fun quanoVio(id: Long, start: String, end: String, bookedByMember: Boolean) = QuanoVioWithBookings(
        QuanoVio(id, "Class $id", "2026-12-14T$start:00Z", "2026-12-14T$end:00Z", 1, 10, 0, false, true, null, null, null, 1, "Downtown", null),
        if (bookedByMember) listOf(BookingWithFamilyMember(id * 10, id, false, null, null, "Ann", null, null)) else emptyList()
    )

    @Test
    fun aBookedSessionOverlapsTheMembersOtherBookedSessionsButNotOnesThatOnlyTouchItOrAreNotBookedNorItself() {
        val events = EventSubject<Any>()
        // Booked sessions hold the ones just booked (a class, and a training at a free time).
        val training = BookedTorreRex("PT", "2026-12-14T13:00:00Z", "2026-12-14T14:00:00Z", "Downtown", 6, "Bob", null)
        val overlapping = buildBookingState(
            events,
            Observable.just(listOf(
                quanoVio(1, "09:30", "10:30", true),
                quanoVio(2, "11:00", "12:00", true),
                quanoVio(3, "10:15", "10:45", false),
                quanoVio(4, "10:00", "11:00", true)
            )),
            Observable.just(listOf(BookedTorreRex("PT", "2026-12-14T10:45:00Z", "2026-12-14T11:15:00Z", "Downtown", 5, "Bob", null), training))
        ).output.overlappingSessionS.test()

        // A new instance with class 4's fields, which must still not be listed as overlapping
        // itself.
        val booked = quanoVio(4, "10:00", "11:00", true)
        events.accept(AppEvent.User.Classes.BookingFinished(booked))
        events.accept(AppEvent.User.Classes.HideOverlappingDialog)
        events.accept(AppEvent.User.PersonalTrainings.BookingFinished(training))

        val shown = overlapping.values()
        // Before any event, the stream's first value is an empty list.
        assertEquals(emptyList<Any>(), shown.first())
        // For class 4, 10:00 to 11:00: class 1 (09:30–10:30) overlaps, class 2 starts at 11:00 and
        // only touches, class 3 is not booked, and training 5 (10:45–11:15) overlaps. Ids come
        // from the class details or from the training's bookingId.
        assertEquals(listOf(1L, 5L), (shown[1] as List<*>).map {
            when (val workout = (it as BookingModalType.IncompatibleBooking).workout) {
                is QuanoVioWithBookings -> workout.details.id
                else -> (workout as BookedTorreRex).bookingId
            }
        })
        // The three later values are all empty: after the hide nothing is listed, and the
        // 13:00–14:00 training overlaps no other session.
        assertEquals(listOf(emptyList<Any>(), emptyList<Any>(), emptyList<Any>()), shown.drop(2))
    }
}
