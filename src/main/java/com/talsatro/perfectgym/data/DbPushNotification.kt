/*
 * Immutable push-notification record, where company, subject and content may be null but sentDate
 * is always a string.
 */
package com.talsatro.perfectgym.data

data class DbPushNotification(
    val id: Long,
    val companyId: Long?,
    val content: String?,
    val sentDate: String,
    val subject: String?,
    val isDeleted: Boolean,
    val timestamp: Long,
    val isRead: Boolean
)
