/*
 * Dispatches on the adapter's index. Index 12 binds a booked personal training into a tile row: it
 * sizes the row's box, turns its throttled taps into a navigation event and fills the box from the
 * training. Every other index reads the class-rating state at an id and sets the receiver's busy
 * flag. Both branches cast the receiver and arguments to the types they need, so a mismatch throws
 * ClassCastException.
 */
package app.mapping

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.quanovio.DateUtils2
import app.support.BindableViewHolder
import galridex.dialog.BookingConfirmationState
import app.support.subscribeWith
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.home.tiles.UpcomingPtTile
import com.talsatro.perfectgym.views.dialog.pt.PtDetailsBox
import com.perfectgym.perfectgymgo2.oktopus.R
import app.core.UnitValue
import ratingreceiver.ClassRatingReceiver
import ratingstate.ClassRatingState

// The branches of ReceiverFunctionAdapter for the home tiles (UpcomingClassesTile's kind 11 now stands in that tile; UpcomingPtTile's
// row of another version: Screen.PERSONAL_TRAINING_DETAILS and DateUtils2.duration exist nowhere) and the class-rating
// receiver (ratingreceiver/ratingstate exist in no file), moved out unchanged: no class in the build calls these kinds.
private fun ReceiverFunctionAdapter.restBranches(a: Any, b: Any?): Any = when (index) {
        // Running with the tile as receiver makes ptItems, resources and eventS resolve against
        // that tile.
        12 -> {
            (receiver as UpcomingPtTile).run {
                // a must be the row's view holder and b the training to show.
                val holder = a as BindableViewHolder
                val item = b as BookedTorreRex
                holder.itemView.let {
                    // The row's root view itself must be a PtDetailsBox, because the box is both
                    // sized and filled.
                    val ptDetailsBox = it as PtDetailsBox
                    // A single training fills the row; with two or more each box uses the fixed
                    // item width so several fit side by side.
                    val widgetWidth = if (ptItems.size == 1) MATCH_PARENT else resources.getDimensionPixelSize(R.dimen.upcoming_classes_item_width)
                    // The width is written into the box's current layout params object.
                    ptDetailsBox.layoutParams.width = widgetWidth

                    // Repeated fast taps are throttled. Each tap that passes becomes the
                    // personal-training details target and goes into eventS.
                    it.throttledClicks()
                            .map { NavigationTarget(Screen.PERSONAL_TRAINING_DETAILS, 6) }
                            .subscribeWith(eventS)
                    // Name, club, trainer and photo are copied from the training. Date, start time
                    // and the accessible start time come from its own formatting methods.
                    ptDetailsBox.showDetails(with(item) {
                        BookingConfirmationState(
                                name = name,
                                clubName = clubName,
                                trainerName = trainerName,
                                trainerAvatarUrl = trainerPhoto,
                                date = localizedDate(),
                                time = displayStartTime(),
                                wcagTime = wcagStartTime(),
                                duration = DateUtils2.duration(item),
                                backgroundId = R.drawable.gray_gradient_background)
                    })
                }
            }
            // The bind branch gives UnitValue, so the when always yields a non-null Any.
            UnitValue
        }
        else -> (receiver as ClassRatingReceiver).run {
            val classRatingState = a as ClassRatingState
            // Any Number is accepted and narrowed to an Int id.
            val id = (b as Number).toInt()
            // Busy only when a item exists at id and it is active; an empty slot or inactive item
            // gives false. The value is stored in isBusy and also returned.
            isBusy = !(classRatingState.isEmptyAt(id) || !classRatingState.itemAt(id).isActive())
            // The flag comes back boxed as the branch's result.
            isBusy
        }
}
