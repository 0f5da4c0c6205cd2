/*
 * Holds a sign-up row's six views, found once by bind, which fails at once with the missing view's
 * resource name when the layout lacks one.
 */
package clubs

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The views of a class sign-up row (layout sign_up_info_item): the member, the booking state and
 * the two booking buttons.
 */
class ClubItemViews(
    val familyMemberPhoto: ImageView,
    val familyMemberName: TextView,
    val familyMemberWaitingListIndicator: View,
    val reservationStatusTxt: TextView,
    val signUpForClassButton: Button,
    val cancelBookingButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ClubItemViews(
            require(view, R.id.familyMemberPhoto),
            require(view, R.id.familyMemberName),
            require(view, R.id.familyMemberWaitingListIndicator),
            require(view, R.id.reservationStatusTxt),
            require(view, R.id.signUpForClassButton),
            require(view, R.id.cancelBookingButton),
        )

        /**
         * findChildViewById searches beneath the root but not the root itself; the found view is
         * cast to the type the constructor parameter needs, and a miss throws NullPointerException
         * naming the id, e.g. "…:id/cancelBookingButton".
         */
        private fun <T : View> require(view: View, id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
