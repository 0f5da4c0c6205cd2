/*
 * Tells DiffUtil how the classes list's rows changed: a row keeps its identity by id and is
 * redrawn only when data class equality fails.
 */
package app.classes.list

import androidx.recyclerview.widget.DiffUtil

/** Compares the timetable's rows: the same row has the same id, and it changed when its contents differ. */
object FilterEvent : DiffUtil.ItemCallback<ClassesListItem>() {
    override fun areItemsTheSame(oldItem: ClassesListItem, newItem: ClassesListItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ClassesListItem, newItem: ClassesListItem) = oldItem == newItem
}
