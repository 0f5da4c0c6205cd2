/*
 * Closed set of outcomes saying who in a family reservation is on standby.
 */
package com.talsatro.perfectgym.data

sealed class FamilyReservationStatus {
    /**
     * Only this case carries data: a standby position that may be null.
     */
    data class UserStandby(val position: Int?) : FamilyReservationStatus()
    data object FamilyMemberStandby : FamilyReservationStatus()
    data object UserAndFamilyMemberStandby : FamilyReservationStatus()
    data object AllOnRegularList : FamilyReservationStatus()
}
