package widgets

import androidx.recyclerview.widget.RecyclerView

/** The views of layout/classes_icons.xml. */
class ClassesIconsBinding(val classesIconsRecyclerView: RecyclerView)
