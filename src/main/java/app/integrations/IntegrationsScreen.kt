/*
 * Integrations screen view that splits tracking services into connected and available lists, each
 * shown in its own RecyclerView. It acts as a StateEventHub: accept receives an IntegrationsState
 * and rebuilds both lists, while user input flows out through the shared event relay, with
 * swipe-to-refresh sent as LoadDataAction and row clicks from TrackingServiceHolder sent as
 * OpenServiceAction. The two mutable lists are owned here and handed to the adapters by reference,
 * so updates happen in place and are followed by a full adapter refresh. The layout must be
 * inflated before any view lookup.
 */
package app.integrations

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater
import app.model.StateEventHub
import app.support.subscribeWith
import app.trainer3.ViewLookup
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledRefreshes
import app.views.GoalWizardBinding
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

class IntegrationsScreen(context: Context) : ConstraintLayout(context, null), StateEventHub {

    /**
     * Publish relay: events reach only the subscribers present at emission time, and nothing is
     * replayed.
     */
    private val eventSubject = PublishRelay.create<Any>()
    override val eventS: Relay<Any> get() = eventSubject
    /**
     * Backing lists shared with the adapters; accept mutates them in place and never replaces
     * them.
     */
    private val connectedItems = mutableListOf<Any>()
    private val availableItems = mutableListOf<Any>()
    private val binding: GoalWizardBinding

    init {
        // Attaches the layout to this view first; every lookup below searches this view's children
        // and throws if the layout is not there.
        inflate2(R.layout.integrations_screen, true)

        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(id))
        )
        ViewLookup.findChildViewById(this, ViewIds.appBarLayout) as AppBarLayout?
            ?: throw missingView(ViewIds.appBarLayout)
        val availableRecycler = ViewLookup.findChildViewById(this, ViewIds.availableIntegrationsRecycler) as RecyclerView?
            ?: throw missingView(ViewIds.availableIntegrationsRecycler)
        val bottomNavigationBar = ViewLookup.findChildViewById(this, ViewIds.bottomNavigation) as BottomNavigationBar?
            ?: throw missingView(ViewIds.bottomNavigation)
        val connectedHeader = ViewLookup.findChildViewById(this, ViewIds.connectedIntegrationsHeader) as TextView?
            ?: throw missingView(ViewIds.connectedIntegrationsHeader)
        val connectedRecycler = ViewLookup.findChildViewById(this, ViewIds.connectedIntegrationsRecycler) as RecyclerView?
            ?: throw missingView(ViewIds.connectedIntegrationsRecycler)
        ViewLookup.findChildViewById(this, ViewIds.integrationsScrollView) as ScrollView?
            ?: throw missingView(ViewIds.integrationsScrollView)
        val swipeLayout = ViewLookup.findChildViewById(this, ViewIds.swipeToRefresh) as SwipeRefreshLayout?
            ?: throw missingView(ViewIds.swipeToRefresh)
        val toolbarView = ViewLookup.findChildViewById(this, ViewIds.toolbar) as Toolbar?
            ?: throw missingView(ViewIds.toolbar)
        binding = GoalWizardBinding(
            availableRecycler,
            bottomNavigationBar,
            connectedHeader,
            connectedRecycler,
            swipeLayout,
            toolbarView,
            6
        )

        toolbarView.setTitleRes(R.string.android_integrations_title)
        // Throttled pull-to-refresh gestures become LoadDataAction events in the relay; the
        // indicator is cleared only when a later state reports no progress.
        swipeLayout.throttledRefreshes()
            .map { LoadDataAction }
            .subscribeWith(eventS)

        connectedRecycler.run {
            setHasFixedSize(true)

            AdapterBuilder.configure(this)
            // The adapter reads connectedItems by reference, so it sees whatever accept writes
            // there.
            adapter = AdapterBuilder.build(connectedItems, hasMore = true) {
                TrackingServiceHolder(this@IntegrationsScreen, it.inflate2(R.layout.integration_item, false))
            }
            // When a row is recycled, any pending long press on its image view is cancelled; the
            // cast assumes every holder here is a TrackingServiceHolder.
            setRecyclerListener { holder ->
                (holder as TrackingServiceHolder).binding.imageView.cancelLongPress()
            }
        }

        availableRecycler.run {
            setHasFixedSize(true)

            AdapterBuilder.configure(this)
            // Same setup as the connected list, but backed by availableItems.
            adapter = AdapterBuilder.build(availableItems, hasMore = true) {
                TrackingServiceHolder(this@IntegrationsScreen, it.inflate2(R.layout.integration_item, false))
            }
            setRecyclerListener { holder ->
                (holder as TrackingServiceHolder).binding.imageView.cancelLongPress()
            }
        }
    }

    /**
     * A null state empties both lists, hides the connected section and leaves the refresh spinner
     * on. Example: service A (connected) and service B (not connected) put A in the connected list
     * and B in the available one, and both the header and the connected recycler become visible.
     */
    override fun accept(state: Any?) {
        val integrationsState = state as IntegrationsState?

        ListUpdater.update(
            connectedItems,
            integrationsState?.trackingServices?.filter { it.isConnected } ?: emptyList()
        )
        (binding.connectedIntegrationsRecycler as RecyclerView).run {
            adapter?.notifyDataSetChanged()
            visibility = if (connectedItems.isEmpty()) GONE else VISIBLE
        }

        (binding.connectedIntegrationsHeader as TextView).visibility =
            if (connectedItems.isEmpty()) GONE else VISIBLE

        // The available list has no header and stays visible even when empty, unlike the connected
        // section.
        ListUpdater.update(
            availableItems,
            integrationsState?.trackingServices?.filter { !it.isConnected } ?: emptyList()
        )
        (binding.availableIntegrationsRecycler as RecyclerView).adapter?.notifyDataSetChanged()

        // without a state the screen keeps showing the refresh indicator
        (binding.swipeToRefresh as SwipeRefreshLayout).isRefreshing = integrationsState?.isInProgress ?: true
    }

    val toolbar: Toolbar get() = binding.toolbar as Toolbar
    val bottomNavigation: BottomNavigationBar get() = binding.bottomNavigation as BottomNavigationBar
}
