/*
 * Subclasses fill the row's view for one item of type T in bind; this class keeps no reference to
 * the item.
 */
package app.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows items of one type. The typed form of BindableViewHolder: the view holders
 * that bind one item type import it under that name.
 */
abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
