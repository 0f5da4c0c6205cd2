/*
 * Shows a Header's name in the header_item row; binding any other ListItem throws
 * ClassCastException.
 */
package e7

import android.view.View
import app.binding.HeaderItemBinding

internal class HeaderViewHolder(view: View) : ItemViewHolder(view) {

    private val binding = HeaderItemBinding.bind(view)

    override fun bind(item: ListItem) {
        binding.headerItemName.text = (item as Header).name
    }
}
