/*
 * Models catalog entries as a closed set of two kinds: a Category holds a mutable list of child
 * items, which may be either categories or products.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

sealed class CatalogItem : Identifiable, WithName {
    abstract override val id: Long

    data class Category(
            override val id: Long,
            val parentCategoryId: Long?,
            override val name: String,
            val isAvailable: Boolean,
            val items: MutableList<CatalogItem> = ArrayList()
    ) : CatalogItem()

    /**
     * Among the product fields only discountedPrice is a var, so it can be set after construction;
     * it defaults to null.
     */
    data class Product(
            override val id: Long,
            val productId: Long,
            val categoryId: Long?,
            override val name: String,
            val description: String?,
            val price: ProductPrice,
            var discountedPrice: ProductPrice? = null,
            val validityInPeriodSeconds: Int?,
            val validityTrigger: String,
            val order: Int
    ) : CatalogItem()
}
