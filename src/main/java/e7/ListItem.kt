/*
 * Holds the types of the contracts list and of its screen's events. Rows are ListItems that are
 * diffed by id and by equality, and row clicks carry a contract id. Fixed Rx functions turn the
 * screen's click and refresh streams into ContractEvents for the model.
 */
package e7

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Function

/** A row of the contracts list: a status header or a contract. */
sealed class ListItem {
    /**
     * The diff callback matches rows by this id. A header and a contract that shared an id would
     * be taken for the same row.
     */
    abstract val id: Long
}

/** A holder of the contracts list; the adapter hands it the row to show. */
internal abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ListItem)
}

/** Rows are the same when their ids are; their contents when they are equal. */
internal object ContractDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Both items are cast to ListItem, so this callback only works for lists of ListItems, and any
     * other item throws ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as ListItem).id == (newItem as ListItem).id

    /**
     * Relies on equals, so data classes compare by value. A row with the same id but changed
     * content is rebound in place.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}

/** A click on a contract row. */
data class ContractClick(val contractId: Long)

/** What the contracts screen tells its model. */
sealed class ContractEvent {
    /** The screen became visible. */
    object Opened : ContractEvent()

    object BuyContract : ContractEvent()

    object Refresh : ContractEvent()

    data class ChooseContract(val contractId: Long) : ContractEvent()
}

/** The contracts screen's clicks as its events. */
internal object ContractsScreenClicks {
    /**
     * Every Unit click maps to the same BuyContract object.
     */
    val ByBuyContract = Function<Unit, ContractEvent> { ContractEvent.BuyContract }
    /**
     * The click value must be a ContractClick, and its id becomes ChooseContract's contractId. For
     * example, a click on contract 42 gives ChooseContract(42).
     */
    val ByContractId = Function<Any, ContractEvent> { ContractEvent.ChooseContract((it as ContractClick).contractId) }
}

internal object ContractsScreenRefreshes {
    /**
     * Every pull to refresh, which arrives as Unit, becomes the single Refresh object.
     */
    val ByRefresh = Function<Unit, ContractEvent> { ContractEvent.Refresh }
}

/** The products screens' name for the one list adapter. */
typealias AvailableProductsAdapter = BoughtProductsAdapter
