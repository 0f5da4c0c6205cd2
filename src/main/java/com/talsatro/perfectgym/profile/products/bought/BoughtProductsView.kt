/*
 * Shows the bought products as a list with pull-to-refresh and an empty-state panel, and turns
 * user actions into events on eventS. Construction inflates the layout, checks that every required
 * child view exists, routes swipe refreshes and two kinds of adapter events through mappers into
 * eventS, and keeps three views in binding. Each accepted State reaches render, which fills the
 * adapter and switches between the empty panel and the list.
 */
package com.talsatro.perfectgym.profile.products.bought

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import functions.EventFactory
import functions.EventMapper
import holders.ViewTriple
import app.model.StateEventHub
import e7.BoughtProductsAdapter
import app.products.State
import app.products.DismissPayment as DismissEvent
import app.products.RetryPayment as FilterEvent
import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableMap
import uikit.RecyclerHelper
import app.support.RxExtensions
import app.trainer3.ViewExtensions
import app.trainer3.ViewFinder

class BoughtProductsView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), StateEventHub {

    /**
     * Outgoing event stream. During init, swipe refreshes and the adapter's FilterEvent and
     * DismissEvent items are all mapped and subscribed into it.
     */
    override val eventS: EventSubject<Any> = EventSubject()

    private val adapter = BoughtProductsAdapter(context, 3)

    private val binding: ViewTriple

    init {
        ViewExtensions.inflate(this, R.layout.products_bought_view, true)
        // The lookups are nested, so the first missing view ends the chain. missingId is set just
        // before each lookup, so if only the recycler is absent, the exception names
        // productsBoughtRecycler. The empty-state description, image and title are checked for
        // presence only and are not kept.
        binding = run {
            // Each lookup records its id so a missing view can be named in the exception.
            var missingId = R.id.productsBoughtEmpty
            val empty = ViewFinder.find<LinearLayout>(this, R.id.productsBoughtEmpty)
            if (empty != null) {
                missingId = R.id.productsBoughtEmptyDescription
                if (ViewFinder.find<TextView>(this, R.id.productsBoughtEmptyDescription) != null) {
                    missingId = R.id.productsBoughtEmptyImage
                    if (ViewFinder.find<ImageView>(this, R.id.productsBoughtEmptyImage) != null) {
                        missingId = R.id.productsBoughtEmptyTitle
                        if (ViewFinder.find<TextView>(this, R.id.productsBoughtEmptyTitle) != null) {
                            missingId = R.id.productsBoughtRecycler
                            val recycler = ViewFinder.find<RecyclerView>(this, R.id.productsBoughtRecycler)
                            if (recycler != null) {
                                missingId = R.id.productsBoughtSwipeToRefresh
                                val swipeToRefresh =
                                    ViewFinder.find<SwipeRefreshLayout>(this, R.id.productsBoughtSwipeToRefresh)
                                if (swipeToRefresh != null) {
                                    // Holds the empty panel as first, the recycler as second and
                                    // the refresh layout as third. The casts in render rely on
                                    // this order.
                                    val views = ViewTriple(empty, recycler, swipeToRefresh, 29)
                                    val refreshes = ViewExtensions.refreshes(swipeToRefresh)
                                    val refreshFactory = EventFactory(4)
                                    val refreshMapper = EventMapper(13, refreshFactory)
                                    // Each refresh gesture is mapped to an event and pushed into
                                    // eventS.
                                    RxExtensions.subscribeWith(ObservableMap(refreshes, refreshMapper), eventS)
                                    recycler.adapter = adapter
                                    RecyclerHelper.setUp(recycler)
                                    val adapterEvents = adapter.events
                                    // Only adapter events of type FilterEvent pass here.
                                    // DismissEvent items are split off below, each kind with its
                                    // own factory and mapper.
                                    val filterEvents = adapterEvents.ofType(FilterEvent::class.java)
                                    val filterFactory = EventFactory(5)
                                    val filterMapper = EventMapper(14, filterFactory)
                                    RxExtensions.subscribeWith(ObservableMap(filterEvents, filterMapper), eventS)
                                    val dismissEvents = adapterEvents.ofType(DismissEvent::class.java)
                                    val dismissFactory = EventFactory(6)
                                    val dismissMapper = EventMapper(15, dismissFactory)
                                    RxExtensions.subscribeWith(ObservableMap(dismissEvents, dismissMapper), eventS)
                                    return@run views
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * A non-null message that is not a State makes the cast throw ClassCastException. Null passes
     * through as a null model.
     */
    override fun accept(message: Any?) = render(message as State?)

    fun render(model: State?) {
        // A null model, or one with no items, yields an empty list, and a null model also stops
        // the refresh indicator. For example, two items hide the empty panel and show the
        // recycler, and zero items do the reverse.
        val items = model?.boughtItems.orEmpty()
        (binding.third as SwipeRefreshLayout).isRefreshing = model?.isBusy ?: false
        adapter.setItems(items)

        items.isEmpty().let {
            (binding.first as LinearLayout).visibility = if (it) View.VISIBLE else View.GONE
            (binding.second as RecyclerView).visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val ZERO = 0
    }
}
