/*
 * Holds one club's stored record as an immutable value: its position, optional address and
 * description, and visibility and deletion flags.
 */
package com.talsatro.perfectgym.data

import app.support.CompanyScoped
import app.support.Identifiable

/**
 * The id and companyId overrides satisfy Identifiable and CompanyScoped, so a club can be handled
 * anywhere those contracts are expected.
 */
data class DbClub(
    override val id: Long,
    val timestamp: Long,
    override val companyId: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val address: Address?,
    val isHidden: Boolean,
    val isDeleted: Boolean,
    val description: String?,
    val addQrCodeEndLine: Boolean
) : Identifiable, CompanyScoped
