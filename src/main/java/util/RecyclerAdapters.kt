/*
 * Installs an anonymous adapter that reads the caller's list live. Changes show once the adapter
 * is notified.
 */
package util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the recycler an adapter over [items] (a list the caller updates in place and then tells the
 * adapter): each row is [layout] inflated, and [bind] fills it with its item.
 */
fun <T> RecyclerView.bindAdapter(items: List<T>, layout: Int, bind: (View, T) -> Unit) {
    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The list is not copied, so the count follows whatever the list holds now.
        override fun getItemCount() = items.size

        // There is only one view type, and holders are bare because bind receives the row view
        // directly.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

        // Positions must match the list's current content, so notify the adapter after every
        // change.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView, items[position])
    }
}
