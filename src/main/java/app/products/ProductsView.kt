/*
 * Hosts the products screen, inflating a toolbar, tabs and the available and bought sub-views.
 * Their events and tab changes feed one relay, and each state given to accept is rendered into
 * every child.
 */
package app.products

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.StateEventHub
import app.support.RxExtensions.subscribeWith
import app.trainer3.fadeIn
import app.trainer3.fadeOut
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.setTitleText
import app.trainer3.setupTabs
import com.talsatro.perfectgym.profile.products.Products
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ProductsScreenBinding
import events.EventSubject as e_2
import com.jakewharton.rxrelay2.Relay

class ProductsView(
        context: Context
) : ConstraintLayout(context, null, 0), StateEventHub {

    override val eventS: Relay<Any> = e_2()

    /**
     * Inflation must run first so the binding can find the children it binds.
     */
    private val bindings = run {
        inflate2(R.layout.products_screen, true)
        ProductsScreenBinding.bind(this)
    }

    init {
        bindings.toolbar.setTitleRes(R.string.android_products_title)
        bindings.productsAvailableView.eventS subscribeWith eventS
        bindings.productsBoughtView.eventS subscribeWith eventS

        bindings.tabLayout.setupTabs(bindings.oneOfLayout, R.string.android_products_available, R.string.android_products_bought)

        // Each tab selection passes through Products.showState and is wrapped in SelectTab on the
        // same relay.
        bindings.oneOfLayout.selectedTabS
                .map(Products::showState)
                .map(::SelectTab) subscribeWith eventS
    }

    /**
     * The hub's untyped messages are cast to State, so any other type fails the cast.
     */
    override fun accept(message: Any?) = accept(message as State?)

    fun accept(state: State?) {
        with(bindings) {
            productsAvailableView.render(state)
            productsBoughtView.render(state)
            toolbar.setTitleText(state?.screenTitle)
            // A null state also hides the tabs; the fade-out ends at INVISIBLE, keeping their
            // layout space.
            if (state?.areTabsVisible == true) tabLayout.fadeIn() else tabLayout.fadeOut { tabLayout.visibility = View.INVISIBLE }
        }
    }

    val toolbar: Toolbar get() = bindings.toolbar

    /** Shows this tab, as a tap on it would. */
    fun selectTab(tab: Products.ProductsTab) {
        // Tab index follows enum order; an index with no tab does nothing.
        bindings.tabLayout.getTabAt(tab.ordinal)?.select()
    }
}
