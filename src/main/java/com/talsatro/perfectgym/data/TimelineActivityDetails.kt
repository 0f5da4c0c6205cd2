/*
 * Holds one timeline activity's fields, with id overriding the property that Identifiable
 * declares.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class TimelineActivityDetails(
    override val id: Long,
    val activityType: String,
    val serviceType: String,
    val serviceLogoUrl: String,
    val serviceColor: String,
    val startDate: String,
): Identifiable
