/*
 * Checks signUpRow, which builds one sign-up row from a class's details, an optional family member
 * id, a name and a photo.
 */
package app.model

import com.talsatro.perfectgym.data.BookingState
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import com.talsatro.perfectgym.data.FullQuanoVio
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import org.junit.Assert.assertEquals
import org.junit.Test

/** The class sign-up screen's rows: each tells its own person's booking of the class. */
class SignupModelTest {
    private val yoga = FullQuanoVio(7, "2026-12-14T10:00:00", "2026-12-14T11:00:00", 3, 10, 0, null, null, null, null, 1,
        0.0, 0, "City Centre", "Yoga", null, null, 1, true, null, null, false)

    @Test
    fun `a row is booked, on the waiting list or free by its own relation's booking`() {
        val childWaiting = BookingWithFamilyMember(71, 7, true, 2, 5, "Tom", null, null)
        val partnerBooked = BookingWithFamilyMember(72, 7, false, null, 6, "Ann", null, null)
        val details = FullQuanoVioWithBookings(yoga, listOf(childWaiting, partnerBooked))
        // No member id gives NOT_SIGNED_UP even though the class has two bookings, because both
        // belong to members 5 and 6.
        assertEquals(FamilyMemberBookingState("Pat Parent", null, BookingState.NOT_SIGNED_UP, null, 7, null, null),
            signUpRow(details, null, "Pat Parent", null))
        // Member 5's booking 71 is waiting, so the row is ON_WAITING_LIST and carries 71 and the
        // booking's 2.
        assertEquals(FamilyMemberBookingState("Tom Parent", "tom.png", BookingState.ON_WAITING_LIST, 5, 7, 71, 2),
            signUpRow(details, 5, "Tom Parent", "tom.png"))
        // Member 6's booking is not waiting, so its row is SIGNED_UP.
        assertEquals(BookingState.SIGNED_UP, signUpRow(details, 6, "Ann Parent", null).bookingState)
    }
}
