/*
 * Holds a classes type record: company, name, optional description and photo, deletion flag, and
 * mobile-app availability.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassesType(
    override val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val name: String,
    val description: String?,
    val isDeleted: Boolean,
    val photoUrl: String?,
    val isAvailableInMobileApp: Boolean
): Identifiable
