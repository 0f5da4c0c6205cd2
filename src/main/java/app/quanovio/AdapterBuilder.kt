package app.quanovio

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Callback
import app.support.BindableViewHolder

/**
 * Makes a RecyclerView adapter over a list that the screen updates in place (and then tells the
 * adapter). The factory makes a row for the parent: a view holder or a view; a row holder that is
 * a BindableViewHolder, or a row view that is a Callback, is handed its item on each bind.
 */
object AdapterBuilder {

    /** Lays the recycler's rows out in a vertical list. */
    fun configure(recycler: RecyclerView) {
        recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recycler.context)
    }

    fun <T> build(items: List<T>, hasMore: Boolean, factory: (ViewGroup) -> Any?): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                when (val row = factory(parent)) {
                    is RecyclerView.ViewHolder -> row
                    is View -> RowHolder(row)
                    else -> RowHolder(View(parent.context))
                }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                when {
                    holder is BindableViewHolder -> holder.bind(item as Any)
                    holder.itemView is Callback -> (holder.itemView as Callback).accept(item)
                }
            }
        }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /** A vertical list, unless the screen gave the list its own layout manager. */
    @JvmStatic
    fun setup(recycler: RecyclerView) {
        if (recycler.layoutManager == null) recycler.layoutManager = LinearLayoutManager(recycler.context)
    }
}
