package checkables

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The views of a checkable row (layout item_checkable).
 */
class ClubItemViews(
    val itemCheckable: View,
    val itemName: TextView,
    val itemDescription: TextView,
    val itemSeparator: View,
    val itemCheckbox: CheckBox,
    val itemRadioButton: RadioButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ClubItemViews(
            view,
            require(view, R.id.itemName),
            require(view, R.id.itemDescription),
            require(view, R.id.itemSeparator),
            require(view, R.id.itemCheckbox),
            require(view, R.id.itemRadioButton),
        )

        private fun <T : View> require(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
