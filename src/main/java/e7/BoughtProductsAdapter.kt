/*
 * Adapts one RecyclerView list in one of five modes fixed by the constructor's viewType: catalog
 * products, active contracts, purchases, grouped training slots, or trainer rows for any other
 * value. The mode picks the diff callback, the per-row layouts, the holders and how rows bind.
 * Screens replace the whole list through submitList. Holders are handed the adapter and emit
 * clicks into its shared items subject, which screens subscribe to.
 */
package e7

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.TrainerItem
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import torrerex.DateEvent
import torrerex.DayHeaderItem
import torrerex.DayViewHolder
import torrerex.GroupedSlotViewHolder
import torrerex.GroupedSlotsItem
import torrerex.SlotItemDiffCallback
import torrerex.SlotListItem
import trainers.TrainerDiffCallback
import trainers.TrainerViewHolder
import app.trainer3.inflate
import app.catalog.items.CatalogDiffCallback
import app.catalog.items.CatalogViewHolder
import app.catalog.items.CategoryViewHolder
import app.catalog.items.ProductViewHolder
import app.purchases.ProductItemViewHolder
import app.purchases.PurchaseErrorViewHolder
import app.purchases.PurchaseItemDiffCallback
import app.purchases.PurchaseViewHolder

class BoughtProductsAdapter(
        context: Context,
        private val viewType: Int = PRODUCTS_TYPE
) : ListAdapter<Any, ViewHolder>(when (viewType) {
    /**
     * Contracts mode falls to ContractDiffCallback, as does any unlisted value. The cast lets each
     * callback compare the Any-typed list.
     */
    PRODUCTS_TYPE -> CatalogDiffCallback
    PRODUCTS_PURCHASES_TYPE -> PurchaseItemDiffCallback
    SUBSTITUTES_TYPE -> TrainerDiffCallback
    GROUPED_SLOT_TYPE -> SlotItemDiffCallback
    else -> ContractDiffCallback
} as androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>) {

    // Trainer rows inflate through parent.inflate, so only that mode keeps the raw Context. The
    // named modes cast this to LayoutInflater when creating holders.
    private val inflater = if (viewType == SUBSTITUTES_TYPE)
        context
    else
        LayoutInflater.from(context)

    init {
        // Only grouped-slot mode turns stable ids off explicitly; the other modes keep the
        // adapter's default.
        if (viewType == GROUPED_SLOT_TYPE) {
            setHasStableIds(false)
        }
    }

    // Holders built with this adapter emit into this subject, and events and clicked return this
    // same object.
    val items = EventSubject<Any>()

    // The holders' and screens' other names for the click stream.
    val events get() = items
    val clicked get() = items

    val context = context

    // setItems, updateItems and j are interchangeable: each hands the list to submitList, which
    // diffs it against currentList with the mode's callback.
    fun setItems(list: List<Any>) = submitList(list)

    fun updateItems(list: List<Any>) = submitList(list)

    fun j(list: List<Any>) = submitList(list)

    // Row view types are layout ids, so onCreateViewHolder can inflate the id it receives; for
    // example, a CatalogItem.Category in products mode yields
    // R.layout.available_products_category. Trainer mode uses the default, which is 0 for every
    // row.
    override fun getItemViewType(position: Int): Int = when (viewType) {
        PRODUCTS_TYPE -> when (currentList[position] as CatalogItem) {
            is CatalogItem.Category -> R.layout.available_products_category
            is CatalogItem.Product -> R.layout.available_products_item
        }
        ACTIVE_CONTRACTS_ADAPTER_FACTORY -> when (currentList[position] as ListItem) {
            is Header -> R.layout.header_item
            is Contract -> R.layout.contract_item
        }
        PRODUCTS_PURCHASES_TYPE -> when (currentList[position] as app.products.PurchaseListItem) {
            is app.products.Header -> R.layout.header_item
            is app.products.BoughtItem -> R.layout.products_bought_item
            is app.products.PendingItem -> R.layout.products_purchase_in_progress_item
            is app.products.ErrorItem -> R.layout.products_purchase_error_item
        }
        GROUPED_SLOT_TYPE -> when (currentList[position] as SlotListItem) {
            is DayHeaderItem -> R.layout.day_item
            is GroupedSlotsItem -> R.layout.personal_training_grouped_slots_item
        }

        else -> super.getItemViewType(position)
    }

    // Branches on the adapter's mode first, then on the row's layout id; an id that the mode never
    // returns throws IllegalArgumentException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (this.viewType) {
        PRODUCTS_TYPE -> when (viewType) {
            R.layout.available_products_category -> {
                val view = (inflater as LayoutInflater).inflate(viewType, parent, false)
                CategoryViewHolder(this, view)
            }

            R.layout.available_products_item -> {
                val view = (inflater as LayoutInflater).inflate(viewType, parent, false)
                ProductViewHolder(this, view)
            }
            else -> throw IllegalArgumentException("unsupported viewType: " + viewType)
        }
        ACTIVE_CONTRACTS_ADAPTER_FACTORY -> when (viewType) {
            R.layout.header_item -> {
                val view = (inflater as LayoutInflater).inflate(viewType, parent, false)
                HeaderViewHolder(view)
            }
            R.layout.contract_item -> {
                val view = (inflater as LayoutInflater).inflate(viewType, parent, false)
                ContractViewHolder(this, view)
            }
            else -> throw IllegalArgumentException("unsupported viewType: " + viewType)
        }
        PRODUCTS_PURCHASES_TYPE -> when (viewType) {
            // Header, bought and pending rows share ProductItemViewHolder, each passed a different
            // integer. Only error rows get a holder that is handed this adapter.
            R.layout.header_item -> ProductItemViewHolder((inflater as LayoutInflater).inflate(viewType, parent, false), 0)
            R.layout.products_bought_item -> ProductItemViewHolder((inflater as LayoutInflater).inflate(viewType, parent, false), 1)
            R.layout.products_purchase_in_progress_item -> ProductItemViewHolder((inflater as LayoutInflater).inflate(viewType, parent, false), 2)
            R.layout.products_purchase_error_item -> PurchaseErrorViewHolder(this, (inflater as LayoutInflater).inflate(viewType, parent, false))
            else -> throw IllegalArgumentException("unsupported viewType: " + viewType)
        }
        GROUPED_SLOT_TYPE -> when (viewType) {
            R.layout.personal_training_grouped_slots_item -> GroupedSlotViewHolder(this, (inflater as LayoutInflater).inflate(viewType, parent, false))
            R.layout.day_item -> DayViewHolder((inflater as LayoutInflater).inflate(viewType, parent, false))
            else -> throw IllegalArgumentException("unsupported viewType: " + viewType)
        }

        else -> TrainerViewHolder(this, parent.inflate(R.layout.trainer_item, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        // Both holder and item are cast to the mode's types, so a list holding another mode's
        // items throws ClassCastException here or in getItemViewType.
        when (viewType) {
            PRODUCTS_TYPE -> (holder as CatalogViewHolder).bind(item as CatalogItem)
            ACTIVE_CONTRACTS_ADAPTER_FACTORY -> (holder as ItemViewHolder).bind(item as ListItem)
            PRODUCTS_PURCHASES_TYPE -> (holder as PurchaseViewHolder).bind(item as app.products.PurchaseListItem)
            GROUPED_SLOT_TYPE -> (holder as DateEvent<SlotListItem>).bind(item as SlotListItem)

            else -> (holder as TrainerViewHolder).bindTrainer(item as TrainerItem)
        }
    }

    companion object {
        /**
         * Mode values for the constructor, kept separate from the layout-id view types used per
         * row.
         */
        const val ACTIVE_CONTRACTS_ADAPTER_FACTORY = 0
        const val GROUPED_SLOT_TYPE = 1
        const val PRODUCTS_TYPE = 2
        const val PRODUCTS_PURCHASES_TYPE = 3
        /**
         * Private. Any value outside 0..3 takes the trainer else branches for rows, but only 4
         * also gets TrainerDiffCallback.
         */
        private const val SUBSTITUTES_TYPE = 4
    }
}
