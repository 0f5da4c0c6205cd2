/*
 * Holds a reminder row's title and checkbox, found once by id in bind. The !! throws a
 * NullPointerException when the root lacks either view.
 */
package app.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of class_reminder_item.xml: a reminder period and whether it is chosen. */
class ClubItemViews(val root: View, val title: TextView, val checkBox: CheckBox) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ClubItemViews(root, root.findViewById<TextView>(R.id.title)!!, root.findViewById<CheckBox>(R.id.checkBox)!!)
    }
}
