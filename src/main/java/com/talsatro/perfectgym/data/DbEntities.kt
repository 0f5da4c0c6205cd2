/*
 * Derives reservation statuses from booking lists, treating a null relationId as the user's own
 * booking and any other as a family member's; also defines default rows and a localized
 * waiting-list label.
 */
package com.talsatro.perfectgym.data

import com.perfectgym.perfectgymgo2.oktopus.R

import app.support.ActivityHolder

import app.model.AppProviders

fun List<BookingWithFamilyMember>.familyReservationStatus(): FamilyReservationStatus =
    filter { it.relationId == null }.any { it.isStandby }.let { userStandby ->
        val userStandbyPosition = find { it.relationId == null }?.standbyPosition
        val memberStandby = filter { it.relationId != null }.any { it.isStandby }
        when {
            // Must precede the single cases, since when picks the first match; e.g. user standby
            // at 2 plus a standby member gives this, not UserStandby(2).
            userStandby && memberStandby -> FamilyReservationStatus.UserAndFamilyMemberStandby
            userStandby -> FamilyReservationStatus.UserStandby(userStandbyPosition)
            memberStandby -> FamilyReservationStatus.FamilyMemberStandby
            else -> FamilyReservationStatus.AllOnRegularList
        }
    }

fun List<BookingWithFamilyMember>.hasUserBooking(): Boolean = any { it.relationId == null }

/**
 * Only the first user booking counts; no user booking gives NotBooked even if family members are
 * booked.
 */
fun List<BookingWithFamilyMember>.userReservationStatus(): UserReservationStatus = find { it.relationId == null }.let { userBooking ->
    when {
        userBooking == null -> UserReservationStatus.NotBooked
        userBooking.isStandby -> UserReservationStatus.OnWaitingList(userBooking.standbyPosition)
        else -> UserReservationStatus.OnRegularList
    }
}

/**
 * A row with no limit, used in place of a missing club limit.
 */
val DEFAULT_CLUB_LIMIT =
    DbClubLimit(id = 0L, clubId = 0L, companyId = 0L, limit = null, timestamp = 0L, isDeleted = false)

/**
 * Every favourites feature starts disabled.
 */
val DEFAULT_FAVOURITES_SETTINGS =
    DbFavouritesSettings(isFavouriteClassesEnabled = false, isFavouriteClubsEnabled = false, isFavouriteTrainersEnabled = false)

val FamilyReservationStatus.UserStandby.label: String
    get() = if (position == null) {
        AppProviders.ensureInitialized()
        // Falls back to the application when no context is held
        val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // Spreading an empty array passes no format arguments.
        context.getString(R.string.android_classes_user_on_waiting_list, *arrayOf<Any>())
    } else {
        AppProviders.ensureInitialized()
        val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // A non-null position is passed as the single format argument.
        context.getString(R.string.android_classes_position_on_reserve_list, position)
    }
