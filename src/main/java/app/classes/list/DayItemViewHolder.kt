/*
 * Shows a day header row by filling week day and date text from a `DayItem`; the cast means only
 * `DayItem` may reach it.
 */
package app.classes.list

import android.view.View
import app.binding.DateWeekDayBinding

class DayItemViewHolder(view: View) : ListViewHolder(view) {

    val binding = DateWeekDayBinding.bind(view)

    override fun bind(item: ClassesListItem) {
        item as DayItem
        binding.weekDayView.text = item.dayOfWeek
        binding.dateView.text = item.displayDate
    }
}
