/*
 * Shows a searchable list of companies and acts as a state/event hub: state comes in through
 * accept and user events go out through eventS. Search text changes are debounced and mapped by
 * QueryEventMapper into eventS. Each row's clicks reach the same subject through
 * CompanyViewHolder. The adapter is built once over the companies field. accept hands that same
 * list and the new companies to ListUpdater.update, then tells the adapter that the whole data set
 * changed.
 */
package app.findmembership

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FindMembershipCompaniesScreenBinding as ToolbarRecyclerBinding
import app.quanovio.AdapterBuilder.build as createAdapter
import app.quanovio.AdapterBuilder.setup as setupRecycler
import app.quanovio.ListUpdater.update as updateList
import app.model.AppInjector
import app.model.StateEventHub
import app.recycler.RecyclerListener
import events.EventSubject
import app.support.Translator as FunctionModule
import app.support.subscribeWith
import com.jakewharton.rxbinding3.widget.queryTextChanges as textChanges
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import com.talsatro.perfectgym.data.Company
import com.perfectgym.perfectgymgo2.oktopus.R
import java.util.concurrent.TimeUnit

class FindMembershipCompaniesScreen(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    /**
     * Backing list that the adapter reads. accept is the only place where it is refreshed.
     */
    private val companies = mutableListOf<Company>()
    private val binding: ToolbarRecyclerBinding
    override val eventS = EventSubject<Any>()

    init {
        inflate2(R.layout.find_membership_companies_screen, true)
        setBackgroundColor(context.getColor(R.color.colorPrimary))
        binding = ToolbarRecyclerBinding.bind(this)
        binding.apply {
            // Runs before each Translator lookup that fills a text.
            AppInjector.ensureInitialized()
            findMembershipCompaniesDescription.text = FunctionModule.getFormattedString(R.string.android_find_membership_select_company_description, null)
            AppInjector.ensureInitialized()
            searchView.queryHint = FunctionModule.getFormattedString(R.string.android_find_membership_companies_query_hint, null)
            toolbar.setTitleRes(R.string.android_find_membership_companies_title)
            recyclerView.setRecyclerListener(RecyclerListener)
            // The companies list and a holder factory that inflates company_item_view go to
            // AdapterBuilder.build.
            val adapter = createAdapter(companies, true) { parent: ViewGroup ->
                CompanyViewHolder(this@FindMembershipCompaniesScreen, parent.inflate2(R.layout.company_item_view, false))
            }
            adapter.setHasStableIds(false)
            recyclerView.adapter = adapter
            setupRecycler(recyclerView)
        }
        with(binding.searchView) {
            // Emits only after 300 ms with no new text, so fast typing produces one event for the
            // final query.
            textChanges().debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS).map(QueryEventMapper).subscribeWith(eventS)
        }
    }

    override fun accept(t: Any) {
        // A null state clears the list because orEmpty turns it into an empty list. Any other type
        // throws ClassCastException.
        t as CompaniesState?
        val list = t?.companies.orEmpty()
        updateList(companies, list)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun getToolbar() = binding.toolbar

    companion object {
        private const val DEBOUNCE_TIME = 300L
    }
}
