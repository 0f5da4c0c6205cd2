/*
 * Links one photo URL to a club and company, with a timestamp and deletion flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClubPhoto(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long,
    val companyId: Long,
    val photoUrl: String
) : Identifiable
