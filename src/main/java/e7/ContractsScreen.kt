/*
 * Builds the contracts screen from the contracts_screen layout and drives it from ContractsState.
 * At construction it checks that every required child exists and attaches a contracts-mode
 * BoughtProductsAdapter. It also wires buy-button clicks, pull-to-refresh and contract taps into
 * the single event subject eventS. Each accept call rebuilds the whole list, grouping contracts
 * under status headers. It then sets the empty-state group, the refresh spinner and the buy button
 * from the state.
 */
package e7

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.perfectgym.profile.contracts.ContractStatus
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import app.trainer3.ViewLookup
import app.trainer3.inflate
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.trainer3.throttledRefreshes
import app.support.subscribeTo
import app.support.toLocalized
import qe.ChangePasswordBinding
import app.model.StateEventHub

class ContractsScreen(context: Context) : ConstraintLayout(context, null), StateEventHub {

    private val binding: ChangePasswordBinding

    override val eventS = EventSubject<Any>()
    private val adapter = BoughtProductsAdapter(context, BoughtProductsAdapter.ACTIVE_CONTRACTS_ADAPTER_FACTORY)

    val toolbar: Toolbar
        get() = binding.toolbar as Toolbar

    init {
        this.inflate(R.layout.contracts_screen, true)

        // Throws NullPointerException naming the resource, so a layout missing any of these ids
        // fails at construction rather than later.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        ViewLookup.findChild(this, R.id.appBarLayout) as AppBarLayout? ?: missingView(R.id.appBarLayout)
        val button = ViewLookup.findChild(this, R.id.buyContractButton) as Button?
                ?: missingView(R.id.buyContractButton)
        val group = ViewLookup.findChild(this, R.id.contractNoPaymentGroup) as Group?
                ?: missingView(R.id.contractNoPaymentGroup)
        ViewLookup.findChild(this, R.id.contractNoPaymentPlanDescription) as TextView?
                ?: missingView(R.id.contractNoPaymentPlanDescription)
        ViewLookup.findChild(this, R.id.contractNoPaymentPlanTitle) as TextView?
                ?: missingView(R.id.contractNoPaymentPlanTitle)
        ViewLookup.findChild(this, R.id.contractsBackground) as ImageView?
                ?: missingView(R.id.contractsBackground)
        ViewLookup.findChild(this, R.id.contractsNoItems) as ImageView?
                ?: missingView(R.id.contractsNoItems)
        val recycler = ViewLookup.findChild(this, R.id.contractsRecycler) as RecyclerView?
                ?: missingView(R.id.contractsRecycler)
        val swipeToRefresh = ViewLookup.findChild(this, R.id.contractsSwipeToRefresh) as SwipeRefreshLayout?
                ?: missingView(R.id.contractsSwipeToRefresh)
        val toolbarView = ViewLookup.findChild(this, R.id.toolbar) as Toolbar?
                ?: missingView(R.id.toolbar)
        binding = ChangePasswordBinding(button, group, recycler, swipeToRefresh, toolbarView)

        toolbarView.setTitleRes(R.string.android_contracts_title)
        button.throttledClicks().map(ContractsScreenClicks.ByBuyContract).subscribeTo(eventS)
        swipeToRefresh.throttledRefreshes().map(ContractsScreenRefreshes.ByRefresh).subscribeTo(eventS)
        recycler.adapter = adapter
        // Contract taps from ContractViewHolder arrive on the adapter's items subject and are
        // converted by ContractsScreenClicks.ByContractId before joining eventS.
        adapter.items
                .map(ContractsScreenClicks.ByContractId)
                .subscribeTo(eventS)
    }

    /**
     * A null state is treated as empty: no rows, the no-payment group shown, refreshing stopped
     * and the buy button hidden. Each status string must exactly name a ContractStatus constant,
     * or valueOf throws IllegalArgumentException.
     */
    override fun accept(data: Any?) {
        (data as ContractsState?).let { state ->
            val contracts = state?.contracts.orEmpty()
                    .map { Contract(it.id, it.name, ContractStatus.valueOf(it.status)) }
            // A header is inserted before each run of contracts sharing a status
            val contractsWithHeaders = contracts
                    .foldIndexed(ArrayList<ListItem>()) { i, acc, item ->
                        if (i > 0 && contracts[i - 1].status == item.status) {
                            // Same status as the previous contract, so no new header. Headers come
                            // from adjacency, not sorting: statuses A, A, B give header A, A, A,
                            // header B, B. Statuses A, B, A give three headers, and the two A
                            // headers are equal Header values with the same id.
                            acc.add(item)
                        } else {
                            // The first contract and each status change start a new run, titled by
                            // that status's localized header text.
                            acc.add(Header(item.status.headerRes.toLocalized()))
                            acc.add(item)
                        }
                        acc
                    }
                    .toList()
            // The full rebuilt list is submitted, and the adapter's diff works out which rows
            // changed.
            adapter.j(contractsWithHeaders)

            (binding.contractNoPaymentGroup as Group).isVisible = contractsWithHeaders.isEmpty()
            (binding.contractsSwipeToRefresh as SwipeRefreshLayout).isRefreshing = state?.isInProgress ?: false
            (binding.buyContractButton as Button).isVisible = state?.isBuyContractAvailable ?: false
        }
    }
}
