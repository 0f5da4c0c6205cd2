package extensions

import app.support.CatalogFilters
import com.talsatro.perfectgym.data.CatalogItem

/** The direct subcategories of this category, in their order. */
fun CatalogItem.Category.filterCategories(): List<CatalogItem.Category> = CatalogFilters.filterCategories(this)
