/*
 * Binds a date header row from a DayItem. Each bind resets the background to windowBackground and
 * shows the weekday label and the display date; any other item type throws a cast exception.
 */
package booking.cancel.ui

import android.view.View
import app.binding.DateWeekDayBinding
import app.support.ItemViewHolder as BindableViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R

class DayHeaderViewHolder(itemView: View) : BindableViewHolder<ListItem>(itemView) {

    val binding = DateWeekDayBinding.bind(itemView)

    override fun bind(item: ListItem) {
        (item as DayItem).let { dayItem ->
            with(binding) {
                root.setBackgroundResource(R.color.windowBackground)
                weekDayView.text = dayItem.dayOfWeek
                dateView.text = dayItem.displayDate
            }
        }
    }
}
