/*
 * Data class for an activity configuration, with timestamp, deletion flag, tracking-service
 * activity id and on/off state.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbActivityConfiguration(override val id: Long, val timestamp: Long, val isDeleted: Boolean,
                                   val trackingServiceActivityId: Long, val isTurnedOn: Boolean) : Identifiable{
}
