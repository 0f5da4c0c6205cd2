/*
 * Wraps a section header's root row with its title and arrow views.
 */
package viewbinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of section_header.xml, the title row of the classes filter's sections; a tap on it (toggle) folds the section. */
class SectionHeaderBinding(val group: LinearLayout, val title: TextView, val arrow: ImageView) {
    /**
     * The whole row acts as the toggle, so taps anywhere on it count.
     */
    val toggle: View get() = group

    companion object {
        /**
         * The view must itself be the LinearLayout root; the cast or either !! throws if the
         * layout differs.
         */
        @JvmStatic
        fun bind(view: View) = SectionHeaderBinding(
            view as LinearLayout,
            view.findViewById(R.id.sectionHeaderTitle)!!,
            view.findViewById(R.id.sectionHeaderArrow)!!
        )
    }
}
