/*
 * Holds the products screen's toolbar, tab strip, OneOfLayout and the available and bought
 * products views, all found by requireViewById when bind runs. The two product views keep their
 * own widget types, so callers reach their methods directly; a missing or differently typed view
 * makes bind throw.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.profile.products.available.AvailableProductsView
import com.talsatro.perfectgym.profile.products.bought.BoughtProductsView
import com.talsatro.perfectgym.widget.OneOfLayout

/** View binding of layout/products_screen.xml. */
class ProductsScreenBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val tabLayout: TabLayout = root.requireViewById(R.id.tabLayout)
    val oneOfLayout: OneOfLayout = root.requireViewById(R.id.oneOfLayout)
    val productsAvailableView: AvailableProductsView = root.requireViewById(R.id.productsAvailableView)
    val productsBoughtView: BoughtProductsView = root.requireViewById(R.id.productsBoughtView)

    companion object {
        @JvmStatic
        fun bind(view: View) = ProductsScreenBinding(view)
    }
}
