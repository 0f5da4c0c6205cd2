/*
 * Maps a products tab to a SelectTab action through a plain function type.
 */
package app.products

import com.talsatro.perfectgym.profile.products.Products

internal class ActionMapper: (Products.ProductsTab) -> ProductsAction {
    override fun invoke(tab: Products.ProductsTab): ProductsAction {
        return SelectTab(tab)
    }
}
