/*
 * Base holder of the classes list; every row type implements bind to draw its ClassesListItem.
 */
package app.classes.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the classes list; ClassesAdapter binds each row to its list item.
 */
abstract class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ClassesListItem)
}
