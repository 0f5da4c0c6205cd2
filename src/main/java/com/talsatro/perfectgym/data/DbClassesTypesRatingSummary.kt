/*
 * Stores the average rating and ratings count for one class type in a company; clubId is nullable.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassesTypesRatingSummary(
    override val id: Long,
    val rating: Double,
    val ratingsCount: Int,
    val classTypeId: Long,
    val companyId: Long,
    val clubId: Long?,
    val timestamp: Long,
    val isDeleted: Boolean
): Identifiable
