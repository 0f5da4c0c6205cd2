/*
 * Immutable rating record whose score, class visit link and company link may each be null.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassesRating(
        override val id: Long,
        val rating: Int?,
        val classVisitId: Long?,
        val companyId: Long?,
        val timestamp: Long,
        val isDeleted: Boolean
) : Identifiable
