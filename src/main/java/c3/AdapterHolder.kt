package c3

import androidx.recyclerview.widget.RecyclerView

/** The list view of the club details' classes tab (club_classes_tab.xml). */
class AdapterHolder(val classesView: RecyclerView)
