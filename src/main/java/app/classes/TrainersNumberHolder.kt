/*
 * Shows an item's eventHappenings count with a plus prefix in a list row, replacing large counts
 * with an infinity sign.
 */
package app.classes

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.support.BindableViewHolder
import app.trainer3.ViewLookup
import app.widgets.DeviceTypeBinding
import com.perfectgym.perfectgymgo2.oktopus.R.id as ViewIds

class TrainersNumberHolder(itemView: View) : BindableViewHolder<ClassesItem>(itemView) {

    val binding: DeviceTypeBinding

    init {
        // Throws with the resource name when the count view is missing from the row layout.
        val trainersView = ViewLookup.findChildViewById(itemView, ViewIds.trainersNumber) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(itemView.resources.getResourceName(ViewIds.trainersNumber))
            )
        // the item layout root has to be a FrameLayout
        itemView as FrameLayout
        binding = DeviceTypeBinding(18, trainersView)
    }

    /**
     * Counts below 100 print as digits, e.g. 7 gives "+7"; 100 or more give "+ ∞", with a space
     * before the sign. Items that are not DateEvent throw on the cast.
     */
    override fun bind(item: ClassesItem) {
        (binding.type as AppCompatTextView).text = (item as DateEvent)
            .run { "+${if (eventHappenings < 100) eventHappenings.toString() else " \u221E"}" }
    }
}
