/*
 * Each function returns one ProductsAction without state: OpenClubSelector and Refresh are shared
 * singletons whatever the input, while query text and product or category click data are wrapped
 * unchanged.
 */
package app.products

import app.catalog.items.CategoryClickData
import app.catalog.items.ProductClickData

/**
 * Turns the available products tab's view input into the products screen's actions.
 */
object EventMapper {
    fun mapToOpenClubSelector(click: Unit): ProductsAction = OpenClubSelector

    fun mapToRefresh(): ProductsAction = Refresh

    fun mapToUpdateQuery(query: String): ProductsAction = ChangeQuery(query)

    fun mapToShowAvailableProductDetails(click: ProductClickData): ProductsAction = ShowAvailableProductDetails(click)

    fun mapToShowAvailableProductDetails(click: CategoryClickData): ProductsAction = ShowAvailableProductDetails(click)
}
