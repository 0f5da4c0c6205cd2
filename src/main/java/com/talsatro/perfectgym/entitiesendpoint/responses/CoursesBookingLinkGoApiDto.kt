/*
 * Holds a single required, non-null String property, coursesBookingLink.
 */
package com.talsatro.perfectgym.entitiesendpoint.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class CoursesBookingLinkGoApiDto(
    public val coursesBookingLink: String
)
