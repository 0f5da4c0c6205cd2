/*
 * One-shot layout listener that brings the day row for a given date into view. On the first global
 * layout it finds the DayItem with that date and measures how far it is from the first fully
 * visible row. A near target is passed to the recycler view. A far one resets the layout manager's
 * start position and offset, then requests a new layout.
 */
package app.classes.list

import android.view.ViewTreeObserver
import app.quanovio.firstFullyVisiblePosition
import com.talsatro.perfectgym.classes.list.ClassesListView
import com.talsatro.perfectgym.widget.StartLayoutManager
import java.time.LocalDate

class ScrollToDayListener(val view: ClassesListView, val date: LocalDate) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(view) {
            // Unregistered first, so layouts triggered by the scroll below do not run this again.
            viewTreeObserver.removeOnGlobalLayoutListener(this@ScrollToDayListener)
            val initialPosition = views.classesRecyclerView.firstFullyVisiblePosition
            val nextPosition = adapter.currentList.indexOfFirst {
                it is DayItem && it.date == date
            }
            recyclerViewHelper.Y = nextPosition
            // If no row matches the date, nothing is scrolled.
            if (nextPosition != -1) {
                // For example, going from row 10 to row 50 gives a delta of 40, so the layout
                // manager path is taken.
                val delta = Math.abs(nextPosition - initialPosition)
                // Nearby days are scrolled to, distant ones are jumped to through the layout manager
                if (delta < 32) {
                    views.classesRecyclerView.d0(nextPosition)
                } else {
                    val layoutManager = views.classesRecyclerView.layoutManager as StartLayoutManager
                    layoutManager.initialPosition = nextPosition
                    layoutManager.offset = 0
                    layoutManager.pendingSavedState?.anchorPosition = -1
                    layoutManager.requestLayout()
                }
                recyclerViewHelper.j(distance = delta)
            }
        }
    }
}
