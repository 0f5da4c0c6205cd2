/*
 * Builds a RecyclerView adapter that reads the given list live, with an optional blank placeholder
 * row while that list is empty.
 */
package app.lists

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.BindableViewHolder

/**
 * An adapter over this list, read as it is at each bind: each item gets a row made by createRow
 * and bound to it. With showEmptyStub, an empty list shows one blank row instead of nothing.
 */
fun List<Any?>.toRecyclerAdapter(showEmptyStub: Boolean, createRow: (ViewGroup) -> BindableViewHolder): RecyclerView.Adapter<BindableViewHolder> {
    val items = this
    return object : RecyclerView.Adapter<BindableViewHolder>() {
        /**
         * With the stub on, an empty list counts as 1 row. With the stub off, an empty list counts
         * as 0 and a list of 3 counts as 3.
         */
        override fun getItemCount() = if (showEmptyStub && items.isEmpty()) 1 else items.size

        /**
         * Every position uses the stub type while the list is empty, so the blank View is created
         * instead of a real row.
         */
        override fun getItemViewType(position: Int) = if (items.isEmpty()) EMPTY_STUB else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
            if (viewType == EMPTY_STUB) object : BindableViewHolder(View(parent.context)) {} else createRow(parent)

        override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
            // The stub's position has no item, so getOrNull skips binding it rather than throwing.
            items.getOrNull(position)?.let { holder.bind(it) }
        }
    }
}

private const val EMPTY_STUB = 1
