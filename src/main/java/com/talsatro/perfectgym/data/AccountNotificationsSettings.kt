/*
 * Holds notification on/off flags as an immutable value.
 */
package com.talsatro.perfectgym.data

/**
 * Only the reminder-minutes count is nullable, and no property has a default, so every flag must
 * be passed explicitly.
 */
data class AccountNotificationsSettings(
    val isClubNotificationsActive: Boolean,
    val isBookingsNotificationsActive: Boolean,
    val isClubGamesAndGoalsNotificationsActive: Boolean,
    val isDealsAndOffersNotificationsActive: Boolean,
    val isSmsNotificationsActive: Boolean,
    val isEmailNotificationsActive: Boolean,
    val isPushNotificationsChannelActive: Boolean,
    val isClassReminderActive: Boolean,
    val minutesBeforeClassReminderConfiguration: Int?
)
