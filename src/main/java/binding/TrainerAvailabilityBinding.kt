/*
 * Wraps the layout's root and finds its three children eagerly in the constructor, so a missing id
 * fails when bind is called rather than at first use.
 */
package binding

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.pt.trainer.availability.FreeSlotsList
import com.talsatro.perfectgym.widget.CalendarView

/** View binding of layout/trainer_availability_view.xml: the day strip over the trainer's free slots. */
class TrainerAvailabilityBinding private constructor(val root: View) {
    /**
     * requireViewById throws IllegalArgumentException when the id is absent, instead of returning
     * null.
     */
    val calendarView: CalendarView = root.requireViewById(R.id.calendarView)
    val slotsList: FreeSlotsList = root.requireViewById(R.id.slotsList)
    val swipeToRefresh: SwipeRefreshLayout = root.requireViewById(R.id.swipeToRefresh)

    /**
     * The constructor is private, so bind is the only way to create the binding.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = TrainerAvailabilityBinding(view)
    }
}
