/*
 * Shows several matched entries in a RecyclerView and offers one extra button. The adapter is
 * built once in init over the items list, so accept refreshes the screen by updating that same
 * list in place and notifying the adapter. The adapter's ItemMapper receives this view. Clicks on
 * the button are mapped to an event on eventSource.
 */
package com.talsatro.perfectgym.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import c3.MultipleMembershipsBinding
import com.talsatro.perfectgym.widget.SadButton
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import uikit.RecyclerHelper
import app.quanovio.ListUpdater
import app.trainer3.ViewLookup
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import app.support.pipeEvents
import app.adapters.ItemMapper
import app.recycler.RecyclerListener
import mapping.FunctionAdapter
import app.ui.mapping.MembershipEventMapper
import app.model.AppProviders
import app.model.StateEventHub

class MultipleMembershipsFoundView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs, 0), StateEventHub {

    override val eventS: EventSource<Any> get() = eventSource
    override fun accept(entities: Any?) {
        // Null becomes an empty list, so a null push clears the list rather than failing. A
        // non-List value throws ClassCastException.
        val itemEntities = entities as List<*>? ?: emptyList<Any>()
        // Changes items in place; the adapter holds this same ArrayList, so the new entries must
        // land in it for the adapter to see them.
        ListUpdater.update(items, itemEntities)
        // Every push triggers a full refresh, with no per-item change notifications.
        views.list.adapter?.notifyDataSetChanged()
    }
    private val eventSource = EventSubject<Any>()
    /**
     * Owned by this view and shared with the adapter; it is declared above init so it already
     * exists when the adapter is created.
     */
    private val items = ArrayList<Any>()
    private val views: MultipleMembershipsBinding

    init {
        inflate2(this, R.layout.multiple_memberships_found_view, true)
        requireView<TextView>(R.id.multipleMembershipsFoundDescription)
        val list = requireView<RecyclerView>(R.id.multipleMembershipsFoundList)
        requireView<TextView>(R.id.multipleMembershipsFoundTitle)
        val orText = requireView<TextView>(R.id.multipleMembershipsNotFoundOr)
        val tryDifferentEmailButton = requireView<SadButton>(R.id.multipleMembershipsTryDifferentEmailButton)
        views = MultipleMembershipsBinding(list, orText, tryDifferentEmailButton)
        AppProviders.appConfig()
        // These views are hidden on every construction, and this class never shows them again.
        orText.visibility = View.GONE
        AppProviders.appConfig()
        tryDifferentEmailButton.visibility = View.GONE
        // Tells RecyclerView that its own size does not depend on adapter contents, so content
        // changes need not resize it.
        list.setHasFixedSize(true)
        RecyclerHelper.setUp(list)
        // The adapter wraps items directly, which is why accept must update that list in place.
        list.adapter = RecyclerHelper.createAdapter(items, true, ItemMapper(21, this))
        list.setRecyclerListener(RecyclerListener)
        pipeEvents(tryDifferentEmailButton.throttledClicks()
            .map(FunctionAdapter(MembershipEventMapper(2), 23)), eventS)
    }

    // Finds a required child view, failing the same way a generated view binding does
    private fun <T : View> requireView(id: Int): T =
        ViewLookup.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
