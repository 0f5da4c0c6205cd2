/*
 * Shows the available-products list with a club selector, search box and swipe-to-refresh. User
 * input becomes events, and the view is redrawn from each State it receives. Club clicks,
 * refreshes, debounced query text and both kinds of adapter item clicks are mapped through
 * EventMapper and forwarded into eventS, which outside code reads through StateEventHub. States
 * come back through accept and render, which resets every widget on each call. A null state is
 * drawn as no club, no items and not busy.
 */
package com.talsatro.perfectgym.profile.products.available

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.catalog.items.CategoryClickData as BiInvoker
import app.catalog.items.ProductClickData as ListItem
import app.quanovio.applyCatalogRecyclerViewStyle
import com.jakewharton.rxbinding3.view.clicks
import e7.BoughtProductsAdapter
import events.EventSubject
import app.model.StateEventHub
import app.products.EventMapper
import app.products.State
import com.jakewharton.rxbinding3.widget.queryTextChanges
import app.trainer3.throttledRefreshes as refreshes
import app.support.subscribeWith as forwardTo
import app.quanovio.localizedString
import app.trainer3.inflateLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.AvailableProductsViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AvailableProductsView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0),
    StateEventHub {

    override val eventS = EventSubject<Any>()
    private val adapter = BoughtProductsAdapter(context = context)
    private val binding = run {
        // The layout is attached to this view, so the binding looks up its children here.
        inflateLayout(R.layout.available_products_view, true)
        AvailableProductsViewBinding.bind(this)
    }

    init {
        binding.productsAvailableRecycler.adapter = adapter
        binding.productsAvailableRecycler.applyCatalogRecyclerViewStyle()
        // Clicks are forwarded whatever the state, but render turns off clickability when no club
        // can be chosen.
        binding.productsAvailableClubSelector.clicks().map(EventMapper::mapToOpenClubSelector)
            .forwardTo(eventS)
        binding.productsAvailableSwipeToRefresh.refreshes()
            .map { EventMapper.mapToRefresh() }
            .forwardTo(eventS)
        binding.productsSearchView.queryHint =
            localizedString(R.string.android_products_available_query_hint)
        // rxbinding's queryTextChanges emits the current text on subscribe, so an initial query
        // event also arrives. Typing "yoga" quickly yields one update with "yoga" about 300 ms
        // after the last key.
        binding.productsSearchView.queryTextChanges()
            .debounce(SEARCH_DURATION_DEBOUNCE, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map { EventMapper.mapToUpdateQuery(it.toString()) }
            .forwardTo(eventS)
        // Product entries and category entries from the adapter are both mapped with
        // mapToShowAvailableProductDetails.
        adapter.items.ofType(ListItem::class.java)
            .map(EventMapper::mapToShowAvailableProductDetails)
            .forwardTo(eventS)
        adapter.items.ofType(BiInvoker::class.java)
            .map(EventMapper::mapToShowAvailableProductDetails)
            .forwardTo(eventS)
    }

    /**
     * A non-null message that is not a State throws ClassCastException. A null message renders as
     * an empty state.
     */
    override fun accept(message: Any?) = render(message as State?)

    fun render(state: State?) {
        binding.run {
            val clubName = state?.selectedClubItem?.name
            productsAvailableClubName.text = clubName
            val clubsAvailableToSelect = state?.isClubSelectorActive == true
            // The selector is shown whenever a club name exists. Whether it can be tapped is
            // decided separately by isClubSelectorActive.
            productsAvailableClubSelector.isVisible = clubName != null
            productsAvailableClubSelector.setBackgroundResource(
                if (clubsAvailableToSelect) R.drawable.blue_gradient_background_on_filter
                else R.drawable.gray_gradient_background,
            )
            productsAvailableClubSelector.isClickable = clubsAvailableToSelect
            productsAvailableClubSelector.isFocusable = clubsAvailableToSelect
            // isInvisible keeps the arrow's space, so the selector's layout does not shift when
            // selection is switched off.
            productsAvailableClubSelectorArrow.isInvisible = !clubsAvailableToSelect
            val items = state?.category?.items.orEmpty()
            val isEmptyItems = items.isEmpty()
            productsAvailableEmpty.isVisible = isEmptyItems
            // The empty text follows the search box's current query, not the state. A blank query
            // shows the plain empty description, and any typed text shows the not-found one.
            productsAvailableEmptyDescription.text = when {
                productsSearchView.query.isNullOrBlank() -> localizedString(R.string.android_products_available_empty_description)
                else -> localizedString(R.string.android_products_available_not_found_description)
            }
            productsAvailableRecycler.isVisible = isEmptyItems.not()
            // The refresh spinner tracks isBusy only, so a null state stops it.
            productsAvailableSwipeToRefresh.isRefreshing = state?.isBusy == true
            adapter.updateItems(items)
        }
    }

    private companion object {
        /**
         * Milliseconds of quiet typing required before a query update is sent.
         */
        const val SEARCH_DURATION_DEBOUNCE = 300L
    }
}
