package forms

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The views of a settings section (layout section): its name, description with separator, and
 * the frame that holds the section's own content.
 */
class ChangePasswordBinding(
    val nameView: TextView,
    val descriptionView: TextView,
    val descriptionSeparatorView: View,
    val sectionContent: FrameLayout,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ChangePasswordBinding(
            require(view, R.id.nameView),
            require(view, R.id.descriptionView),
            require(view, R.id.descriptionSeparatorView),
            require(view, R.id.sectionContent),
        )

        private fun <T : View> require(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
