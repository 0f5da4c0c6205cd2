package app.binding

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

/** The views of classes_list_view.xml: the timetable's rows and the group shown when no class matches. */
class ClassesListViewBinding(val classesRecyclerView: RecyclerView, val noMatchesGroup: Group)
