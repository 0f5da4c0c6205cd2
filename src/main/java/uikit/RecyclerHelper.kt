/*
 * Gives recycler views a vertical linear layout and builds adapters through AdapterBuilder. Each
 * row is inflated from a layout id that comes paired with a factory for the row's holder.
 */
package uikit

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quanovio.AdapterBuilder

/** Sets a list up as a vertical list. */
object RecyclerHelper {
    fun setUp(recycler: RecyclerView) {
        recycler.layoutManager = LinearLayoutManager(recycler.context)
    }

    /** An adapter over items whose rows come from a row factory that gives (row layout, holder of the inflated row). */
    @Suppress("UNCHECKED_CAST")
    fun createAdapter(items: List<Any>, hasMore: Boolean, rowOf: (Any?) -> Any?) = AdapterBuilder.build(items, hasMore) { parent ->
        val (layout, holderOf) = rowOf(parent) as Pair<Int, (View) -> Any?>
        // Inflating with the parent gives the row its layout params, and attachToRoot false leaves
        // attaching to the recycler. The inflated row then goes to the holder factory from the
        // pair.
        holderOf(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }
}
