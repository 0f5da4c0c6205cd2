/*
 * Shows referral prizes in a list with pull-to-refresh and an empty-state panel. Construction
 * inflates the layout, confirms that every required child exists, and routes swipe refreshes
 * through a supplier-based mapper into eventS. It also gives the recycler an adapter built over
 * the prizes list. Each accepted ReferralsState refills that list, notifies the adapter, and
 * switches between the empty panel and the scrolling content.
 */
package com.talsatro.perfectgym.profile.referrals.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.RecyclerCallback
import com.perfectgym.perfectgymgo2.oktopus.R
import app.adapters.ItemMapper as ItemViewFactory
import mappers.SupplierMapper
import app.model.StateEventHub
import quads.ViewQuad
import app.referrals.ReferralsState
import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableMap
import suppliers.EventSupplier
import app.quanovio.ListUpdater as ListHelper
import uikit.RecyclerHelper
import app.support.RxExtensions
import app.trainer3.ViewExtensions
import views.ViewFinder

class ReferralsPrizesView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), StateEventHub {

    override val eventS: EventSubject<Any> = EventSubject()

    /**
     * Passed to the adapter at construction. accept refills this same instance instead of
     * assigning a new one, and the emptiness check reads it afterwards.
     */
    private val prizes = ArrayList<Any>()

    private val binding: ViewQuad

    init {
        ViewExtensions.inflate(this, R.layout.referrals_prizes_view, true)
        // missingId is updated just before each lookup, so the message names the first absent
        // view; if everything but topSpace exists, it names topSpace. Only content, empty,
        // recycler and swipeToRefresh are kept. The texts, images and topSpace are checked for
        // presence only.
        binding = run {
            // Each lookup records its id so a missing view can be named in the exception.
            var missingId = R.id.referralsPrizesContent
            val content = ViewFinder.find<NestedScrollView>(this, R.id.referralsPrizesContent)
            if (content != null) {
                missingId = R.id.referralsPrizesEmpty
                val empty = ViewFinder.find<LinearLayout>(this, R.id.referralsPrizesEmpty)
                if (empty != null) {
                    missingId = R.id.referralsPrizesEmptyDescription
                    if (ViewFinder.find<TextView>(this, R.id.referralsPrizesEmptyDescription) != null) {
                        missingId = R.id.referralsPrizesEmptyImage
                        if (ViewFinder.find<ImageView>(this, R.id.referralsPrizesEmptyImage) != null) {
                            missingId = R.id.referralsPrizesEmptyTitle
                            if (ViewFinder.find<TextView>(this, R.id.referralsPrizesEmptyTitle) != null) {
                                missingId = R.id.referralsPrizesImage
                                if (ViewFinder.find<ImageView>(this, R.id.referralsPrizesImage) != null) {
                                    missingId = R.id.referralsPrizesRecycler
                                    val recycler =
                                        ViewFinder.find<RecyclerView>(this, R.id.referralsPrizesRecycler)
                                    if (recycler != null) {
                                        missingId = R.id.referralsPrizesSwipeToRefresh
                                        val swipeToRefresh = ViewFinder.find<SwipeRefreshLayout>(
                                            this,
                                            R.id.referralsPrizesSwipeToRefresh
                                        )
                                        if (swipeToRefresh != null) {
                                            missingId = R.id.topSpace
                                            if (ViewFinder.find<View>(this, R.id.topSpace) != null) {
                                                // Holds content first, empty second, recycler third
                                                // and the refresh layout fourth, which matches the
                                                // casts in accept.
                                                val views = ViewQuad(content, empty, recycler, swipeToRefresh, 14)
                                                val refreshes = ViewExtensions.refreshes(swipeToRefresh)
                                                val refreshSupplier = EventSupplier(26)
                                                val refreshMapper = SupplierMapper(refreshSupplier, 13)
                                                // Every refresh gesture becomes an event on eventS
                                                // through the supplier mapper.
                                                RxExtensions.subscribeWith(
                                                    ObservableMap(refreshes, refreshMapper),
                                                    eventS
                                                )
                                                // setHasFixedSize tells RecyclerView that changes to
                                                // its content do not change its own size, so updates
                                                // need not trigger a relayout.
                                                recycler.setHasFixedSize(true)
                                                recycler.adapter =
                                                    RecyclerHelper.createAdapter(prizes, true, ItemViewFactory(15, this))
                                                recycler.setRecyclerListener(RecyclerCallback(29))
                                                return@run views
                                            }
                                        }
                                    }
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
     * Casting to ReferralsState? makes this call resolve to the typed overload below instead of
     * recursing. A non-null message of another type throws ClassCastException.
     */
    override fun accept(message: Any?) = accept(message as ReferralsState?)

    fun accept(state: ReferralsState?) {
        // A null state or null prizes becomes an empty list, which clears prizes and shows the
        // empty panel.
        val newPrizes = state?.prizes.orEmpty()
        ListHelper.replaceAll(prizes, newPrizes)

        binding.run {
            // notifyDataSetChanged follows the refill so the recycler rebinds against the new
            // contents. The null check skips it only when no adapter is set.
            val adapter = (third as RecyclerView).adapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
            // The content scroll view is toggled, not the recycler itself. For example, three
            // prizes show the content and hide the empty panel, and zero prizes do the opposite.
            val isEmpty = prizes.isEmpty()
            (second as LinearLayout).visibility = if (isEmpty) View.VISIBLE else View.GONE
            (first as NestedScrollView).visibility = if (!isEmpty) View.VISIBLE else View.GONE
            (fourth as SwipeRefreshLayout).isRefreshing = state?.isInProgress ?: false
        }
    }

    companion object {
        const val ZERO = 0
    }
}
