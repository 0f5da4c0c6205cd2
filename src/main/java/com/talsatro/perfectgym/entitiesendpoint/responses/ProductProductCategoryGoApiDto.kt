/*
 * Holds one product-to-category link row, with an ordering value as Int and every field required,
 * including the flag.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ProductProductCategoryGoApiDto(
  public val companyId: Long,
  public val id: Long,
  public val isDeleted: Boolean,
  public val productCategoryId: Long,
  public val productId: Long,
  public val timestamp: Long,
  public val `order`: Int
)
