package c3

import androidx.recyclerview.widget.RecyclerView

/** The list view that a list screen's adapter is set on. */
class AdapterBinding(val listView: RecyclerView)
