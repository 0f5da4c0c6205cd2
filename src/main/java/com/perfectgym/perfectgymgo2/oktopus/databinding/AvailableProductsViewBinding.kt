/*
 * Looks up the available-products layout's views once, when bind is called, and keeps them as
 * fields: the club selector with its name and arrow, the search field, the refreshable list and
 * the empty state with its description. Each property uses requireViewById in declaration order,
 * so a layout missing any id fails inside bind with an exception rather than leaving a null field.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/available_products_view.xml. */
class AvailableProductsViewBinding private constructor(val root: View) {
    val productsAvailableClubSelector: View = root.requireViewById(R.id.productsAvailableClubSelector)
    val productsAvailableClubName: TextView = root.requireViewById(R.id.productsAvailableClubName)
    val productsAvailableClubSelectorArrow: ImageView = root.requireViewById(R.id.productsAvailableClubSelectorArrow)
    val productsSearchView: SearchView = root.requireViewById(R.id.productsSearchView)
    val productsAvailableSwipeToRefresh: SwipeRefreshLayout = root.requireViewById(R.id.productsAvailableSwipeToRefresh)
    val productsAvailableRecycler: RecyclerView = root.requireViewById(R.id.productsAvailableRecycler)
    val productsAvailableEmpty: View = root.requireViewById(R.id.productsAvailableEmpty)
    val productsAvailableEmptyDescription: TextView = root.requireViewById(R.id.productsAvailableEmptyDescription)

    companion object {
        // @JvmStatic lets Java call bind on the class; the private constructor makes bind the only
        // way to build one.
        @JvmStatic
        fun bind(view: View) = AvailableProductsViewBinding(view)
    }
}
