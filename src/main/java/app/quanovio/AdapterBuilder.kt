package app.quanovio

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up the screens' lists.
 */
object AdapterBuilder {
    /** A vertical list, unless the screen gave the list its own layout manager. */
    @JvmStatic
    fun setup(recycler: RecyclerView) {
        if (recycler.layoutManager == null) recycler.layoutManager = LinearLayoutManager(recycler.context)
    }
}
