/*
 * Holds one contact row linking a name, email and phone number to club and company ids.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbContact(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long,
    val companyId: Long,
    val name: String,
    val email: String,
    val phoneNumber: String
) : Identifiable
