/*
 * Splits a category's direct items by type and keeps their order: products go into one list and
 * subcategories into another, and nested categories are not searched.
 */
package app.support

import com.talsatro.perfectgym.data.CatalogItem

object CatalogFilters {
    fun filterProducts(category: CatalogItem.Category): List<CatalogItem.Product> = category.items.filterIsInstance<CatalogItem.Product>()
    fun filterCategories(category: CatalogItem.Category): List<CatalogItem.Category> = category.items.filterIsInstance<CatalogItem.Category>()
}
