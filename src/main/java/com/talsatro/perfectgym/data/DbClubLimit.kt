/*
 * Holds a club's optional numeric limit, with a timestamp and deletion flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * Because limit is nullable, a record can exist without a value.
 */
data class DbClubLimit(
    override val id: Long,
    val clubId: Long,
    val companyId: Long,
    val limit: Int?,
    val timestamp: Long,
    val isDeleted: Boolean
) : Identifiable
