/*
 * A RecyclerListener that RecyclerView calls when a row is put aside for reuse, before the row is
 * bound to new data.
 */
package callbacks

import androidx.recyclerview.widget.RecyclerView
import app.trainer3.clearGlide
import app.ui.binding.PrizeViewHolder

/** Kind 29: a recycled referral prize row drops its image load, so a reused row never shows a stale picture. */
class RecyclerCallback(private val kind: Int) : RecyclerView.RecyclerListener {
    /**
     * The kind is not checked: every recycled holder is cast to PrizeViewHolder, so attaching this
     * listener to another list throws ClassCastException.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as PrizeViewHolder).binding.imageView.clearGlide()
    }
}
