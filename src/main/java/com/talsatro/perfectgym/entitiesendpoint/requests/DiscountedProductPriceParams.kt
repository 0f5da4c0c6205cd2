/*
 * Club id plus product ids; init rejects more than 20 ids with IllegalArgumentException.
 */
package com.talsatro.perfectgym.entitiesendpoint.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountedProductPriceParams(
  val productsIds: List<Long>,
  val clubId: Long
) {

  init {
    require(productsIds.size <= 20) { "productsIds size must be at most 20" }
  }
}
