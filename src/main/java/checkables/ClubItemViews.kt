package checkables

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import app.trainer3.ViewFinder
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The views of item_checkable: the clickable row, its name, description, separator and the two
 * check controls.
 */
class ClubItemViews(
    val itemCheckable: View,
    val itemCheckbox: CheckBox,
    val itemDescription: TextView,
    val itemName: TextView,
    val itemRadioButton: RadioButton,
    val itemSeparator: View
) {
    companion object {
        private fun <T : View> View.require(id: Int): T = ViewFinder.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        fun bind(root: View) = ClubItemViews(
            root.require(R.id.itemCheckable),
            root.require(R.id.itemCheckbox),
            root.require(R.id.itemDescription),
            root.require(R.id.itemName),
            root.require(R.id.itemRadioButton),
            root.require(R.id.itemSeparator)
        )
    }
}
