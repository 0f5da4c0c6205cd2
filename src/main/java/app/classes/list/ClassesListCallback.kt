/*
 * Reads the date of the adapter row at a position, and reports any list error only as LoadFailed.
 */
package app.classes.list

import app.support.acceptValue as emit
import com.talsatro.perfectgym.classes.list.ClassesListView

internal fun ClassesListAdapter.dateAt(position: Int) = currentList[position].date

internal fun ClassesListView.onListError(error: Throwable) {
    eventS.emit(LoadFailed)
}
