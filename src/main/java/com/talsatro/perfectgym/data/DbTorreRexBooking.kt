/*
 * Immutable booking record that exposes its id through Identifiable. Start and end dates are kept
 * as raw strings, and canceled, completed and deleted are separate flags.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbTorreRexBooking(
    override val id: Long,
    val clubId: Long,
    val companyId: Long,
    val startDate: String,
    val trainerId: Long,
    val name: String?,
    val isCanceled: Boolean,
    val isCompleted: Boolean,
    val isDeleted: Boolean,
    val torreRexTypeId: Long,
    val remoteAccountId: Long,
    val endDate: String,
    val timestamp: Long
) : Identifiable
