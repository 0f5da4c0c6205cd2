/*
 * Immutable type record that exposes its id through Identifiable, refers to a product by id and
 * carries an integer duration.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbTorreRexType(
    override val id: Long,
    val productId: Long,
    val companyId: Long,
    val duration: Int,
    val name: String,
    val isDeleted: Boolean,
    val timestamp: Long
) : Identifiable
