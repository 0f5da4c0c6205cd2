/*
 * Gives the catalog's RecyclerView a common holder base and its diff rules. The adapter draws each
 * row through bind, and DiffUtil uses CatalogDiffCallback to match old and new rows by CatalogItem
 * id, then by equality, so only changed rows are redrawn.
 */
package app.catalog.items

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.perfectgym.data.CatalogItem

/** A holder of the available products list; the adapter hands it the row to show. */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}

typealias CatalogViewHolder = BaseViewHolder<CatalogItem>

/** Catalog rows are the same when their ids are; their contents when they are equal. */
object CatalogDiffCallback : DiffUtil.ItemCallback<Any>() {
    // Both items are cast to CatalogItem, so a list that holds anything else throws here.
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as CatalogItem).id == (newItem as CatalogItem).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}

/** A click on a category row. */
data class CategoryClickData(val categoryId: Long)

/** A click on a product's buy button. */
data class ProductClickData(val productId: Long)
