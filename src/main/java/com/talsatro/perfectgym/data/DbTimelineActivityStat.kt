/*
 * Immutable record of one stat tied to an activity through activityId.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * The value is kept as text, with valueType stored beside it.
 */
data class DbTimelineActivityStat(
        override val id: Long,
        val timestamp: Long,
        val isDeleted: Boolean,
        val activityId: Long,
        val type: String,
        val value: String,
        val valueType: String
) : Identifiable
