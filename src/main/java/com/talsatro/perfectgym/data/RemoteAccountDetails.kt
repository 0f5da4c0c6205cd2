/*
 * Immutable account record of company and club fields. Its id satisfies Identifiable, and only
 * companyPhotoUrl and businessNumber accept null.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class RemoteAccountDetails(
    override val id: Long,
    val companyId: Long,
    val homeClubId: Long,
    val isSelected: Boolean,
    val companyName: String,
    val companyPhotoUrl: String?,
    val companyClubs: Int,
    val remoteId: Long,
    val businessNumber: String?
) : Identifiable
