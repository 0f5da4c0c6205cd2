/*
 * Holds one tracked timeline activity as an immutable value; overriding id makes it an
 * Identifiable, so it can go wherever that type is expected. activityType and startDate stay plain
 * non-null strings.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbTimelineActivity(override val id: Long,
                              val timestamp: Long,
                              val isDeleted: Boolean,
                              val activityType: String,
                              val trackingServiceId: Long,
                              val startDate: String) : Identifiable
