package uikit

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets a list up as a vertical list. */
object RecyclerHelper {
    fun setUp(recycler: RecyclerView) {
        recycler.layoutManager = LinearLayoutManager(recycler.context)
    }
}
