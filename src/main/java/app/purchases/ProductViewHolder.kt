/*
 * Row holders for the bought products list and the diff rule for that list. A subclass supplies
 * bindItem, and bind forwards to it. PurchaseViewHolder fixes the row type to
 * app.products.ListItem.
 */
package app.purchases

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A holder of the bought products list; the adapter hands it the row to show. */
abstract class ProductViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindItem(item: T)

    fun bind(item: T) = bindItem(item)
}

typealias PurchaseViewHolder = ProductViewHolder<app.products.ListItem>

/** Bought product rows are the same when their ids are; their contents when they are equal. */
object PurchaseItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    // Casts both rows to app.products.ListItem, so any other row type throws ClassCastException.
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as app.products.ListItem).id == (newItem as app.products.ListItem).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
