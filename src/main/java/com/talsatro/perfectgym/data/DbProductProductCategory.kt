/*
 * Immutable record placing a product in a product category, with an integer order and a deletion
 * flag.
 */
package com.talsatro.perfectgym.data

data class DbProductProductCategory(
    val id: Long,
    val companyId: Long,
    val productCategoryId: Long,
    val productId: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val order: Int
)
