/*
 * Gives a recycler a vertical linear layout manager built on the recycler's own context.
 */
package app.lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list screen's recycler lays its rows out one under another. */
fun initRecyclerView(recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
}
