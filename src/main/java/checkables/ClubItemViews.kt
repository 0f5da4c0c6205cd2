/*
 * Wraps a checkable row's root and resolves its five children once, in the constructor, so callers
 * reuse the references instead of searching them again on each bind.
 */
package checkables

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/item_checkable.xml. */
class ClubItemViews private constructor(val itemCheckable: View) {
    /**
     * Each requireViewById throws IllegalArgumentException at bind time if the layout lacks the
     * id.
     */
    val itemName: TextView = itemCheckable.requireViewById(R.id.itemName)
    val itemDescription: TextView = itemCheckable.requireViewById(R.id.itemDescription)
    val itemSeparator: View = itemCheckable.requireViewById(R.id.itemSeparator)
    val itemCheckbox: CheckBox = itemCheckable.requireViewById(R.id.itemCheckbox)
    val itemRadioButton: RadioButton = itemCheckable.requireViewById(R.id.itemRadioButton)

    /**
     * The constructor is private, so bind is the single entry point.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = ClubItemViews(view)
    }
}
