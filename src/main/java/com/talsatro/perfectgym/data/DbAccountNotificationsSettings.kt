/*
 * Immutable record of one account's notification toggles and reminder setting, with a timestamp
 * and deletion flag; it exposes its id through Identifiable.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * The reminder minutes are nullable and not tied by code to isClassReminderActive, so either can
 * be set alone.
 */
data class DbAccountNotificationsSettings(
    override val id: Long,
    val isClubNotificationsActive: Boolean,
    val isBookingsNotificationsActive: Boolean,
    val isClubGamesAndGoalsNotificationsActive: Boolean,
    val isDealsAndOffersNotificationsActive: Boolean,
    val isSmsNotificationsActive: Boolean,
    val isEmailNotificationsActive: Boolean,
    val isPushNotificationsChannelActive: Boolean,
    val isClassReminderActive: Boolean,
    val minutesBeforeClassReminderConfiguration: Int?,
    val timestamp: Long,
    val isDeleted: Boolean

) : Identifiable
