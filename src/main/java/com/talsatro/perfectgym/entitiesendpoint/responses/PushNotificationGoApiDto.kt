/*
 * Holds one push notification, where the company, content and subject may be null and sentDate
 * stays raw text.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PushNotificationGoApiDto(
  public val id: Long,
  public val companyId: Long?,
  public val content: String?,
  public val isDeleted: Boolean,
  public val sentDate: String,
  public val subject: String?,
  public val timestamp: Long
)
