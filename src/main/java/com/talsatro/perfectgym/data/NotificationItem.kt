/*
 * Notification entry with read state, a sent date string and a nullable title and content.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class NotificationItem(
		override val id: Long,
		val title: String?,
		val content: String?,
		val sentDate: String,
		val isRead: Boolean
) : Identifiable {
	/**
	 * True only when both title and content are null or blank.
	 */
	fun isEmpty() = title.isNullOrBlank().and(content.isNullOrBlank())
}
