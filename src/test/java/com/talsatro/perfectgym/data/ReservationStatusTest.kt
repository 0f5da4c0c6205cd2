/*
 * Checks the two status reductions over a list of bookings, where a null relation id marks the
 * member's own booking and a standby position marks a waiting-list place.
 */
package com.talsatro.perfectgym.data

import org.junit.Assert.assertEquals
import org.junit.Test

class ReservationStatusTest {

    /**
     * Standby is true exactly when a position is given, so a null standbyPosition means a regular
     * place.
     */
    private fun booking(relationId: Long?, standbyPosition: Int?) =
        BookingWithFamilyMember(1L, 7L, standbyPosition != null, standbyPosition, relationId, "A", null, null)

    @Test
    fun ownBookingDecidesTheUserStatus() {
        // A family member's booking alone leaves the member NotBooked; the member's own standby
        // booking gives OnWaitingList with its position.
        assertEquals(UserReservationStatus.NotBooked, listOf(booking(5L, null)).userReservationStatus())
        assertEquals(UserReservationStatus.OnWaitingList(3), listOf(booking(5L, null), booking(null, 3)).userReservationStatus())
        assertEquals(UserReservationStatus.OnRegularList, listOf(booking(null, null)).userReservationStatus())
    }

    @Test
    fun familyStatusTellsWhoWaits() {
        // If both wait the status is UserAndFamilyMemberStandby; if only the member waits it keeps
        // the position, 2; if only the family member waits it is FamilyMemberStandby.
        assertEquals(FamilyReservationStatus.UserAndFamilyMemberStandby, listOf(booking(null, 2), booking(5L, 1)).familyReservationStatus())
        assertEquals(FamilyReservationStatus.UserStandby(2), listOf(booking(null, 2), booking(5L, null)).familyReservationStatus())
        assertEquals(FamilyReservationStatus.FamilyMemberStandby, listOf(booking(null, null), booking(5L, 1)).familyReservationStatus())
        assertEquals(FamilyReservationStatus.AllOnRegularList, listOf(booking(null, null)).familyReservationStatus())
    }
}
