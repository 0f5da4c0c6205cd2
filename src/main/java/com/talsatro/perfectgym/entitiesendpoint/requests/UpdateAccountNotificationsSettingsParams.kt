/*
 * Carries one account-notification update as eight Boolean flags and an Int minute count, and
 * Moshi maps it to and from JSON through its own JsonAdapter class rather than reflection.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAccountNotificationsSettingsParams(
    val isBookingsNotificationsActive: Boolean,
    val isClassReminderActive: Boolean,
    val isClubGamesAndGoalsNotificationsActive: Boolean,
    val isClubNotificationsActive: Boolean,
    val isDealsAndOffersNotificationsActive: Boolean,
    val isEmailNotificationsChannelActive: Boolean,
    val isPushNotificationsChannelActive: Boolean,
    val isSmsNotificationsChannelActive: Boolean,
    val minutesBeforeClassReminderConfiguration: Int
)
