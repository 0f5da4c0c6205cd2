/*
 * Fills the week-day and date views from a day header row; any item that is not a DayHeaderItem
 * makes the cast throw.
 */
package torrerex

import android.view.View
import app.binding.DateWeekDayBinding

class DayViewHolder(view: View) : DateEvent<OverlappingEvent>(view) {
    private val binding = DateWeekDayBinding.bind(view)

    override fun bind(item: OverlappingEvent) {
        with(item as DayHeaderItem) {
            binding.weekDayView.text = dayOfWeek
            binding.dateView.text = displayDate
        }
    }
}
