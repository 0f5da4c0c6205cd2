package app.quanovio

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The first row shown whole, or -1 (RecyclerView.NO_POSITION) when none is; the list must have a LinearLayoutManager. */
val RecyclerView.firstFullyVisiblePosition: Int
    get() = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
