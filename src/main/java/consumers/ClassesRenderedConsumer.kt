/*
 * Receives the built timetable rows and hands them to the list's adapter.
 */
package consumers

import android.view.View
import app.classes.list.ClassesListItem
import app.classes.list.ListRenderedEvent
import app.support.acceptValue
import com.talsatro.perfectgym.classes.list.ClassesListView
import io.reactivex.functions.Consumer
import java.time.LocalDate

/**
 * Shows the built rows in the timetable's list (the no-matches group when there are none) and records which
 * items and day they came from, so the same state is not built again; then tells the list's listeners.
 */
class ClassesRenderedConsumer(val view: ClassesListView, val itemsHash: Int, val date: LocalDate?) : Consumer<List<ClassesListItem>> {
    override fun accept(rows: List<ClassesListItem>) {
        // The bookkeeping runs in submitList's commit callback. So the hashes, the empty group and
        // ListRenderedEvent follow the list only once the adapter has applied it.
        view.classesAdapter.submitList(rows) {
            view.lastItemsHash = itemsHash
            // A null date stores a null hash.
            view.lastDateHash = date?.hashCode()
            view.binding.group.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            view.eventS.acceptValue(ListRenderedEvent)
        }
    }
}
