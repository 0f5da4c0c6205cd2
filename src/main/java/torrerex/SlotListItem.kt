/*
 * Declares the free slots list's row base, which every row extends to report its day, and the
 * holder base whose bind the adapter calls with each row; the last three properties give the
 * binding's texts other names.
 */
package torrerex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextBinding
import java.time.LocalDate

/** A row of a trainer's free slots list: a day header or the slots that start at one time. */
sealed class SlotListItem {
    abstract fun getDate(): LocalDate
}

/** The slot rows' base under the name the rows give it. */
typealias OverlappingEvent = SlotListItem

/** A holder of the free slots list; the adapter hands it the row to show. */
abstract class DateEvent<T>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * A reused holder is bound again with another row, so bind has to set every view each time.
     */
    abstract fun bind(item: T)
}

/** A grouped slot row's texts: club name, duration and start time. */
val ThreeTextBinding.firstView get() = firstText
val ThreeTextBinding.secondView get() = secondText
val ThreeTextBinding.thirdView get() = thirdText
