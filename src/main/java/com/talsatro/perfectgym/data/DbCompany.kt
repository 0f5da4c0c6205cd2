/*
 * Holds one company row: id, name, optional photo URL, timestamp and deletion, activity and
 * visibility flags.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbCompany(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val isActive: Boolean,
    val name: String,
    val photoUrl: String?,
    val isVisibleInUniversal: Boolean
) : Identifiable
