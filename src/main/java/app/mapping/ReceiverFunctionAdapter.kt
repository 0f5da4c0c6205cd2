package app.mapping

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.classes.UpcomingClassesItem
import app.quanovio.DateUtils2
import app.support.BindableViewHolder
import galridex.dialog.BookingConfirmationState
import app.support.subscribeWith
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.perfectgym.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.perfectgym.home.tiles.UpcomingClassesTile
import com.talsatro.perfectgym.home.tiles.UpcomingPtTile
import com.talsatro.perfectgym.views.dialog.pt.PtDetailsBox
import com.perfectgym.perfectgymgo2.oktopus.R
import app.core.UnitValue
import functions.Function2
import ratingreceiver.ClassRatingReceiver
import ratingstate.ClassRatingState

/**
 * Receiver is the bound object of a function reference; the index decides which of its members is
 * invoked and what receiver type is cast to.
 */
class ReceiverFunctionAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String, type: String, flags: Int, val index: Int) : kotlin.jvm.internal.i(arity, receiver, owner, name, type, flags), Function2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any, b: Any?): Any = when (index) {
        // The second argument arrives as any Number and is widened to Long, so Int callers work
        // too.
        0 -> (receiver as PerfectGymApi).addClassesTypeToFavourites(a as String, (b as Number).toLong())
        1 -> (receiver as PerfectGymApi).removeClassesTypeFromFavourites(a as String, (b as Number).toLong())
        2 -> (receiver as PerfectGymApi).generateCreateContractLink(a as String, b as GenerateCreateContractLinkParams)
        3 -> (receiver as PerfectGymApi).getDiscountedProductPrice(a as String,
                b as DiscountedProductPriceParams)
        4 -> (receiver as PerfectGymApi).getAvailableSlots(a as String, b as TrainerAvailabilityParams)
         5 -> (receiver as PerfectGymApi).getTrainerAvailability(a as String, b as TrainerAvailabilityParams)
        // The second argument may be null here; other API branches reject null through their
        // non-null casts.
        6 -> (receiver as PerfectGymApi).generatePerfectScoreToSLink(a as String, b as Long?)
        7 -> (receiver as PerfectGymApi).enableTwoFactorAndCompleteLogIn(a as String, b as String)
        8 -> (receiver as PerfectGymApi).completeLogInWithTwoFactor(a as String, b as String)
        9 -> (receiver as PerfectGymApi).enableTwoFactor(a as String, b as String)
        10 -> (receiver as PerfectGymApi).generateCoursesBookingLink(a as String,
                b as GenerateCoursesBookingLinkParams)
        11 -> {
            (receiver as UpcomingClassesTile).run {
                val holder = a as BindableViewHolder
                val item = b as UpcomingClassesItem
                holder.itemView.let {
                    val boxView = it as QuanoVioBoxView
                    // Width is set to MATCH_PARENT on the existing layoutParams, so the view must
                    // already have them before binding.
                    boxView.layoutParams.width = MATCH_PARENT
                    boxView.render(item.boxState)
                    // Each bind adds a new subscription feeding clicks into eventS; a reused
                    // holder keeps earlier subscriptions unless they are released elsewhere.
                    boxView
                        .throttledClicks()
                        .map { item.clickEvent }
                        .subscribeWith(eventS)
                }
                // Height is forced to MATCH_PARENT after the inner block, on the same item view.
                holder.itemView.layoutParams.height = MATCH_PARENT
            }
            UnitValue
        }
        12 -> {
            (receiver as UpcomingPtTile).run {
                val holder = a as BindableViewHolder
                val item = b as BookedTorreRex
                holder.itemView.let {
                    val ptDetailsBox = it as PtDetailsBox
                    // A single training fills the row; with two or more each box uses the fixed
                    // item width so several fit side by side.
                    val widgetWidth = if (ptItems.size == 1) MATCH_PARENT else resources.getDimensionPixelSize(R.dimen.upcoming_classes_item_width)
                    ptDetailsBox.layoutParams.width = widgetWidth

                    it.throttledClicks()
                            .map { NavigationTarget(Screen.PERSONAL_TRAINING_DETAILS, 6) }
                            .subscribeWith(eventS)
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
            UnitValue
        }
        else -> (receiver as ClassRatingReceiver).run {
            val classRatingState = a as ClassRatingState
            val id = (b as Number).toInt()
            // Busy only when a item exists at id and it is active; an empty slot or inactive item
            // gives false. The value is stored in isBusy and also returned.
            isBusy = !(classRatingState.isEmptyAt(id) || !classRatingState.itemAt(id).isActive())
            isBusy
        }
    }
}
