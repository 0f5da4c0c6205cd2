/*
 * Shows one checklist row as an icon and a caption, resolving both children once at construction
 * and refreshing them on each bind.
 */
package app.calendar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import app.trainer3.ViewFinder
import app.support.BindableViewHolder
import app.binding.ImageTextBinding

class CheckItemViewHolder(itemView: View) : BindableViewHolder<CheckItem>(itemView) {
    private val binding: ImageTextBinding

    init {
        // Every required child must be present; the first missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        val caption = ViewFinder.find(itemView, R.id.checkItemCaption) as TextView?
                ?: missingView(R.id.checkItemCaption)
        val icon = ViewFinder.find(itemView, R.id.checkItemIcon) as ImageView?
                ?: missingView(R.id.checkItemIcon)
        // Asserts that the root is a LinearLayout; a different root fails here with a
        // ClassCastException.
        itemView as LinearLayout
        binding = ImageTextBinding(caption, icon)
    }

    override fun bind(item: CheckItem) {
        item.let {
            binding.imageView.setImageResource(it.finished.drawableRes())
            binding.textView.text = it.caption
        }
    }

    /**
     * finished maps to three icons: true to the green completed one, false to the red
     * not-completed one, and null to the current-step one.
     */
    private fun Boolean?.drawableRes(): Int = when (this) {
        true -> R.drawable.ic_completed_green
        false -> R.drawable.ic_not_completed_red
        null -> R.drawable.ic_current
    }
}
