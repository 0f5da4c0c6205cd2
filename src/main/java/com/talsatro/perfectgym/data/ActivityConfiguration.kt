/*
 * Holds one activity type's on/off setting for one tracking service, identified by its id.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class ActivityConfiguration(
        override val id: Long,
        val trackingServiceId: Long,
        val type: DbGoalActivityType,
        val isTurnedOn: Boolean
) : Identifiable
