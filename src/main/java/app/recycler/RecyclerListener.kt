/*
 * Clears pending Glide loads from a recycled row by walking its view tree.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Stops the image loads of a recycled row, so a late image doesn't land in the row's next item. */
object RecyclerListener : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = clear(holder.itemView)

    /**
     * Recurses through every ViewGroup, so ImageViews at any depth are cleared; other views are
     * skipped.
     */
    private fun clear(view: View) {
        when (view) {
            is ImageView -> Glide.with(view).clear(view)
            is ViewGroup -> for (i in 0 until view.childCount) clear(view.getChildAt(i))
        }
    }
}
