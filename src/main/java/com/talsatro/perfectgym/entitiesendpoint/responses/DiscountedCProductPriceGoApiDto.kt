/*
 * Holds a price entry with two Long identifiers and three Double amounts, all required.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class DiscountedCProductPriceGoApiDto(
    public val clubId: Long,
    public val gross: Double,
    public val net: Double,
    public val productId: Long,
    public val vat: Double
)
