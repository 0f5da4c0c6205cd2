/*
 * Gives the catalog list a vertical linear layout, replacing any layout manager it had.
 */
package app.quanovio

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The products catalog list: a vertical list. */
fun RecyclerView.applyCatalogRecyclerViewStyle() {
    layoutManager = LinearLayoutManager(context)
}
