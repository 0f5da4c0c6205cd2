/*
 * Immutable record tying a trainerId to a categoryId and levelId under a companyId, with a
 * timestamp and a deletion flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbTrainerSkill(
    override val id: Long,
    val categoryId: Long,
    val companyId: Long,
    val trainerId: Long,
    val isDeleted: Boolean,
    val levelId: Long,
    val timestamp: Long
) : Identifiable
