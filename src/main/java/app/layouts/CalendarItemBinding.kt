package app.layouts

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout/calendar_item.xml, one day of the calendar (kind: the merged-class number). */
class CalendarItemBinding(
    val root: ConstraintLayout,
    val bookedDateIndicatorView: ImageView,
    val dateLayout: LinearLayout,
    val dayOfMonthView: TextView,
    val dayOfWeekView: TextView,
    val kind: Int,
)
