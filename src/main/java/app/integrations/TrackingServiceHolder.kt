/*
 * Binds one tracking service row on the integrations screen: construction checks that the row
 * layout has its arrow, icon, name and description views and wraps them, and each bind fills the
 * icon, type and description from the service. Row clicks are throttled and turned into
 * OpenServiceAction events pushed into the owning screen's event relay, so the screen's consumers,
 * not the holder, decide what opening a service means.
 */
package app.integrations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextPairBinding
import app.goal2.OpenServiceAction
import app.support.BindableViewHolder
import app.support.subscribeWith
import app.trainer3.ViewLookup
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.TrackingService
import com.perfectgym.perfectgymgo2.oktopus.R.id as ViewIds

class TrackingServiceHolder(
    private val screen: IntegrationsScreen,
    itemView: View
) : BindableViewHolder(itemView) {

    val binding: ImageTextPairBinding

    init {
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(itemView.resources.getResourceName(id))
        )
        ViewLookup.findChildViewById(itemView, ViewIds.arrow) as ImageView?
            ?: throw missingView(ViewIds.arrow)
        val descriptionView = ViewLookup.findChildViewById(itemView, ViewIds.itemDescription) as TextView?
            ?: throw missingView(ViewIds.itemDescription)
        val iconView = ViewLookup.findChildViewById(itemView, ViewIds.itemIcon) as ImageView?
            ?: throw missingView(ViewIds.itemIcon)
        val nameView = ViewLookup.findChildViewById(itemView, ViewIds.itemName) as TextView?
            ?: throw missingView(ViewIds.itemName)
        // The row root must be a ConstraintLayout; the cast throws otherwise.
        binding = ImageTextPairBinding(itemView as ConstraintLayout, descriptionView, iconView, nameView)
    }

    override fun bind(obj: Any?) {
        val item = obj as TrackingService
        item.run {
            // The icon is loaded circle-cropped and sized to 48dp, converted to pixels for the
            // current display density.
            binding.imageView.loadImage(iconUrl, circleCrop = true, resizeOnWidth = dpToPx(itemView.context, 48))
            binding.valueView.setText(type)
            binding.textView.setText(description)
            binding.root.throttledClicks()
                .map { OpenServiceAction(item) }
                .subscribeWith(screen.eventS)
        }
    }
}
