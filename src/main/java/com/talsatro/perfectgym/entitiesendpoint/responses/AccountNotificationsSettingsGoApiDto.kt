/*
 * Holds one account's notification settings: channel and topic switches, an optional reminder lead
 * time, and an id, timestamp and deletion flag.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

/**
 * Moshi is asked to generate an adapter, which must pass every non-null parameter, because none
 * has a default.
 */
@JsonClass(generateAdapter = true)
public class AccountNotificationsSettingsGoApiDto(
        public val id: Long,
        public val isClubNotificationsActive: Boolean,
        public val isBookingsNotificationsActive: Boolean,
        public val isClubGamesAndGoalsNotificationsActive: Boolean,
        public val isDealsAndOffersNotificationsActive: Boolean,
        public val isSmsNotificationsChannelActive: Boolean,
        public val isEmailNotificationsChannelActive: Boolean,
        public val isPushNotificationsChannelActive: Boolean,
        public val isClassReminderActive: Boolean,
        public val minutesBeforeClassReminderConfiguration: Int?,
        public val timestamp: Long,
        public val isDeleted: Boolean
)
