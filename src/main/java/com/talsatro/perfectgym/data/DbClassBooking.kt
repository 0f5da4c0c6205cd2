/*
 * Booking record for a class, implementing Identifiable; accountRelationId and standbyPosition are
 * nullable, so callers must handle their absence.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassBooking(override val id: Long, val timestamp: Long, val classesId: Long,
                          val isDeleted: Boolean, val isStandby: Boolean, val isCanceled: Boolean,
                          val accountRelationId: Long?, val standbyPosition: Int?) : Identifiable
