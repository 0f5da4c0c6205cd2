/*
 * Binds one calendar day cell. The constructor resolves the cell's required child views once into
 * a binding, and bind fills them from a CalendarItem each time the holder is shown. Each bind sets
 * the accessibility description and texts, sends throttled clicks on the root through an
 * ActionDispatcher and an ItemMapper into the hosting CalendarView's eventS, and picks indicator
 * visibility, background and text colors from the item's flags.
 */
package app.calendar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.ItemMapper
import app.layouts.CalendarItemBinding
import app.model.AppInjector
import app.streams.LinkedStream
import app.streams.MappedStream
import app.support.BindableViewHolder
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.setTextIfChanged
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.db.dao.ActionDispatcher
import com.talsatro.perfectgym.widget.CalendarView
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.format.TextStyle

class CalendarItemViewHolder(
        private val calendarView: CalendarView,
        view: View
) : BindableViewHolder(view) {
    private val binding: CalendarItemBinding

    init {
        // Every required child must be present; the first missing one is reported by its resource name.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bookedDateIndicatorView = ViewFinder.find(view, R.id.bookedDateIndicatorView) as ImageView?
                ?: missingView(R.id.bookedDateIndicatorView)
        val dateLayout = ViewFinder.find(view, R.id.dateLayout) as LinearLayout?
                ?: missingView(R.id.dateLayout)
        val dayOfMonthView = ViewFinder.find(view, R.id.dayOfMonthView) as TextView?
                ?: missingView(R.id.dayOfMonthView)
        val dayOfWeekView = ViewFinder.find(view, R.id.dayOfWeekView) as TextView?
                ?: missingView(R.id.dayOfWeekView)
        // The root view is cast to ConstraintLayout, so a layout with any other root type fails
        // here with a ClassCastException.
        binding = CalendarItemBinding(view as ConstraintLayout, bookedDateIndicatorView, dateLayout, dayOfMonthView, dayOfWeekView, 7)
    }

    override fun bind(obj: Any?) {
        // Anything other than a CalendarItem, including null, fails this cast.
        val item = obj as CalendarItem
        val dateLayout = binding.dateLayout
        val dayOfWeekView = binding.dayOfWeekView
        val dayOfMonthView = binding.dayOfMonthView
        val date = item.localDate
        val day = item.dayOfMonth
        // month holds the full weekday name in the provided locale, so a Monday with dayOfMonth
        // "5" gets the description "Monday, 5".
        val month = date.dayOfWeek.getDisplayName(TextStyle.FULL, AppInjector.localeProvider().invoke())
        dateLayout.contentDescription = "$month, $day"
        dayOfWeekView.setTextIfChanged(item.dayOfWeek)
        dayOfMonthView.setTextIfChanged(day)
        // Throttled clicks on the whole cell go through the dispatcher bound to this calendarView
        // and item, are mapped with this item, and land in calendarView.eventS.
        MappedStream(
                LinkedStream(binding.root.throttledClicks(), ActionDispatcher(18, calendarView, item), 1),
                ItemMapper(23, item), 3)
                .subscribeWith(calendarView.eventS)

        // INVISIBLE rather than GONE keeps the indicator's space, so cells with and without
        // bookings keep the same layout.
        binding.bookedDateIndicatorView.visibility = if (item.hasBookedClasses) View.VISIBLE else View.INVISIBLE

        val context = calendarView.context
        if (item.isSelected) {
            dateLayout.setBackgroundResource(R.drawable.calendar_item_background)
            val selectedColor = context.getColor(R.color.colorPrimary)
            dayOfWeekView.setTextColor(selectedColor)
            dayOfMonthView.setTextColor(selectedColor)
        } else {
            // The background is cleared explicitly because the same holder can be bound to an
            // unselected item after showing a selected one.
            dateLayout.background = null
            // Days with classes get the active and regular colors, and days without classes get
            // the dimmed color on both texts.
            if (item.hasClasses) {
                dayOfWeekView.setTextColor(context.getColor(R.color.colorNavigationActiveText))
                dayOfMonthView.setTextColor(context.getColor(R.color.colorRegular))
            } else {
                dayOfWeekView.setTextColor(context.getColor(R.color.colorDimmedText))
                dayOfMonthView.setTextColor(context.getColor(R.color.colorDimmedText))
            }
        }
    }
}
