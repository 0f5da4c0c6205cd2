/*
 * Shows the referral rule's title and description inside a pull-to-refresh layout and forwards
 * refresh gestures as events on eventS. Construction inflates the layout, requires all three child
 * views and wires the refresh stream. Each accepted ReferralsState then sets both texts and the
 * refreshing flag.
 */
package com.talsatro.perfectgym.profile.referrals.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import mappers.SupplierMapper
import app.model.StateEventHub
import app.referrals.ReferralsState
import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableMap
import suppliers.EventSupplier
import trios.ViewTrio
import app.support.RxExtensions
import app.trainer3.ViewExtensions
import views.ViewFinder

class ReferralsRuleView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), StateEventHub {

    override val eventS: EventSubject<Any> = EventSubject()

    private val binding: ViewTrio

    init {
        ViewExtensions.inflate(this, R.layout.referrals_rule_view, true)
        // The lookup chain stops at the first null result. missingId is assigned before each
        // lookup, so the exception names the id of the view that is missing.
        binding = run {
            // Each lookup records its id so a missing view can be named in the exception.
            var missingId = R.id.referralsRuleDescription
            val description = ViewFinder.find<TextView>(this, R.id.referralsRuleDescription)
            if (description != null) {
                missingId = R.id.referralsRuleSwipeToRefresh
                val swipeToRefresh = ViewFinder.find<SwipeRefreshLayout>(this, R.id.referralsRuleSwipeToRefresh)
                if (swipeToRefresh != null) {
                    missingId = R.id.referralsRuleTitle
                    val title = ViewFinder.find<TextView>(this, R.id.referralsRuleTitle)
                    if (title != null) {
                        // Stores the description first, the refresh layout second and the title
                        // third. The casts in accept follow that order.
                        val views = ViewTrio(description, swipeToRefresh, title)
                        val refreshes = ViewExtensions.refreshes(swipeToRefresh)
                        val refreshSupplier = EventSupplier(27)
                        val refreshMapper = SupplierMapper(refreshSupplier, 15)
                        RxExtensions.subscribeWith(ObservableMap(refreshes, refreshMapper), eventS)
                        return@run views
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * The cast to ReferralsState? selects the typed overload below. A non-null message of another
     * type throws ClassCastException.
     */
    override fun accept(message: Any?) = accept(message as ReferralsState?)

    /**
     * A null state or rule sets both texts to null, which leaves the TextViews blank. A missing
     * isInProgress turns the refresh indicator off.
     */
    fun accept(state: ReferralsState?) {
        (binding.third as TextView).text = state?.rule?.title
        (binding.first as TextView).text = state?.rule?.description
        (binding.second as SwipeRefreshLayout).isRefreshing = state?.isInProgress ?: false
    }

    companion object {
        const val ZERO = 0
    }
}
