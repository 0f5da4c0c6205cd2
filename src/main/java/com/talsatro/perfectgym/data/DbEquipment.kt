/*
 * Immutable equipment record for one club and company, holding a name, a quantity, a deletion flag
 * and a timestamp.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * The id comes from Identifiable; equality and copy come from the data class.
 */
data class DbEquipment(override val id: Long,
                       val timestamp: Long,
                       val isDeleted: Boolean,
                       val clubId: Long,
                       val companyId: Long,
                       val name: String,
                       val quantity: Int) : Identifiable
