/*
 * Holds one club's identity, company id, map coordinates and an optional address and description,
 * overriding id and companyId for the two interfaces.
 */
package com.talsatro.perfectgym.data

import app.support.CompanyScoped
import app.support.Identifiable

data class Club(
    override val id: Long,
    override val companyId: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val address: Address?,
    val description: String?,
) : Identifiable, CompanyScoped
