/*
 * Two ways to read a list position: the first row at least partly shown, and the first row fully
 * shown.
 */
package app.classes.list

import androidx.recyclerview.widget.LinearLayoutManager
import app.quanovio.firstFullyVisiblePosition
import com.talsatro.perfectgym.classes.list.ClassesListView

/**
 * The cast throws if the recycler view's layout manager is not a LinearLayoutManager.
 */
internal fun ClassesListView.findTopItemPosition() =
    (views.classesRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

internal fun ClassesListView.findCenterItemPosition() =
    views.classesRecyclerView.firstFullyVisiblePosition
