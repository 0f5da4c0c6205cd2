/*
 * Immutable record of a trainer tied to a company by companyId.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * Only photoUrl and description may be null.
 */
data class DbTrainer(
        override val id: Long,
        val timestamp: Long,
        val companyId: Long,
        val isDeleted: Boolean,
        val isActive: Boolean,
        val firstName: String,
        val lastName: String,
        val displayName: String,
        val photoUrl: String?,
        val position: String,
        val sex: String,
        val description: String?
) : Identifiable
