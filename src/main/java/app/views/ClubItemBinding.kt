/*
 * Holds the five views of a checkable club row, looked up once by bind so that a row's views are
 * not searched again on each update.
 */
package app.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The club views of a classes filter row (club_item_checkable.xml's clubItem). */
class ClubItemBinding(
    val nameTextView: TextView,
    val addressTextView: TextView,
    val distanceIcon: ImageView,
    val distanceTextView: TextView,
    val favouriteIcon: ImageView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ClubItemBinding(
            view.findViewById(R.id.nameTextView)!!,
            view.findViewById(R.id.addressTextView)!!,
            view.findViewById(R.id.distanceIcon)!!,
            view.findViewById(R.id.distanceTextView)!!,
            view.findViewById(R.id.favouriteIcon)!!
        )
    }
}
