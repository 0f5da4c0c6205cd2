/*
 * Wraps a filter section and asks a NorsaLiaMapper, built fresh on each use, for the row layout
 * with its holder factory and for the button's event.
 */
package classesfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.functions3.NorsaLiaMapper
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.classes.filter.NorsaLiaSection
import io.reactivex.functions.Function

/** The clubs section's club row (NorsaLiaMapper kind 1) and its all-clubs button's event (kind 0). */
class NorsaLiaDelegate(private val section: NorsaLiaSection) {

    /** A new club row's holder, its view inflated from the layout kind 1 names into the section's list. */
    val single: Any
        /**
         * Each read of single inflates a new view and builds a new holder; nothing is cached.
         */
        @Suppress("UNCHECKED_CAST")
        get() {
            // Kind 1 is invoked with 0 and must return the layout id paired with a function that
            // turns an inflated view into a holder.
            val (layout, holder) = NorsaLiaMapper(section, 1)(0) as Pair<Int, (View) -> Any>
            val list = section.findViewById<ViewGroup>(R.id.classesFilterRecycler)
            // With attachToRoot false the list supplies layout params, but adding the view to the
            // list is left to whoever uses the holder.
            return holder(LayoutInflater.from(section.context).inflate(layout, list, false))
        }

    /**
     * The !! turns a null result from kind 0 into a NullPointerException at the call.
     */
    val button = Function<Any, Any> { NorsaLiaMapper(section, 0)(it)!! }
}
