/*
 * Holds a single required rating identifier.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RateClassGoApiDto(
  public val ratingId: Long
)
