/*
 * Inflates the calendar day list layout and exposes its RecyclerView through a binding that only
 * inflate creates.
 */
package recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/calendar_view.xml: the calendar's horizontal day list. */
class AdapterBinding private constructor(val recyclerView: RecyclerView) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): AdapterBinding {
            // The root is inflated unattached and added by hand only when asked, so it is never
            // added twice. requireViewById throws if the list id is missing.
            val root = inflater.inflate(R.layout.calendar_view, parent, false)
            if (attachToParent) parent.addView(root)
            return AdapterBinding(root.requireViewById(R.id.calendarRecycler))
        }
    }
}
