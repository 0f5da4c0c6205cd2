/*
 * Immutable record of an account's privacy visibility flags, plus a timestamp and deletion flag.
 */
package com.talsatro.perfectgym.data

data class DbAccountPrivacySettings(
    val id: Long,
    val showUserClassBookings: Boolean,
    val showUserOnPerfectScoreLeaderboard: Boolean,
    val showUserOnClubGamesLeaderboards: Boolean,
    val timestamp: Long,
    val isDeleted: Boolean
)
