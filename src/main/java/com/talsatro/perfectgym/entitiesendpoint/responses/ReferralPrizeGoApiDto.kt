/*
 * Holds one referral prize with required text and ids. photoUrl defaults to null when the
 * constructor omits it.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ReferralPrizeGoApiDto(
  public val name: String,
  public val description: String,
  public val companyId: Long,
  public val id: Long,
  public val timestamp: Long,
  public val isDeleted: Boolean,
  public val photoUrl: String? = null
)
