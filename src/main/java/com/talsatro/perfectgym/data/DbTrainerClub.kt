/*
 * Immutable record pairing a trainerId with a clubId under a companyId, with a timestamp and a
 * deletion flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbTrainerClub(
    override val id: Long,
    val timestamp: Long,
    val trainerId: Long,
    val clubId: Long,
    val companyId: Long,
    val isDeleted: Boolean,
) : Identifiable
