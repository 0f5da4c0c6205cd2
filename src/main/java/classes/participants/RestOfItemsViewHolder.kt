/*
 * Binds an OverflowItem as a plus-prefixed count, so a count of 5 shows "+5". Any other item type
 * throws on the cast.
 */
package classes.participants

import android.view.View
import app.support.ItemViewHolder as BindableViewHolder
import com.perfectgym.perfectgymgo2.oktopus.databinding.LoaderBinding

class RestOfItemsViewHolder(itemView: View) : BindableViewHolder<ListItem>(itemView) {

    private val binding = LoaderBinding.bind(itemView)

    override fun bind(item: ListItem) {
        val overflowItem = item as OverflowItem
        binding.restOfItems.text = "+${overflowItem.count}"
    }
}
