/*
 * Holds a single required, non-null String property, facilityBookingLink.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class FacilityBookingLinkGoApiDto(
    public val facilityBookingLink: String
)
