/*
 * Holds an account's privacy switches for bookings and leaderboards, together with its id,
 * timestamp and deletion flag.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

/**
 * All six parameters are required and non-null, and none has a default value.
 */
@JsonClass(generateAdapter = true)
public class AccountPrivacySettingsGoApiDto(
        public val showUserClassBookings: Boolean,
        public val showUserOnPerfectScoreLeaderboard: Boolean,
        public val showUserOnClubGamesLeaderboards: Boolean,
        public val id: Long,
        public val timestamp: Long,
        public val isDeleted: Boolean
)
