/*
 * Action switching the products screen to the given tab.
 */
package app.products

import com.talsatro.perfectgym.profile.products.Products

data class SelectTab(val tab: Products.ProductsTab) : ProductsAction()
