/*
 * Holds three privacy flags as an immutable value; each defaults to false.
 */
package com.talsatro.perfectgym.data

data class AccountPrivacySettings(
    val showUserClassBookings: Boolean = false,
    val showUserOnPerfectScoreLeaderboard: Boolean = false,
    val showUserOnClubGamesLeaderboards: Boolean = false
)
