/*
 * Defines standalone function values that turn booking-flow inputs into outputs. Some unwrap click
 * events or wrap data in BookingsState holders. Others watch a pair of booking flow states to spot
 * a finished booking, or build AppEvent values for refreshing, showing a product and switching
 * screens. Each value is stateless and depends only on its argument. bookingSummaryMapper assumes
 * its pair has already passed bookingFinishedPredicate.
 */
package app.booking.state

import app.support.ValueHolder as BookingsState
import app.support.FamilyBookingFilter
import com.talsatro.perfectgym.appmodel.navigation.Screen as ScreenActivityMap
import app.training.BookingSummary
import app.training.CancellingFlowState
import app.training.IdleBookingState
import app.training.GalriDexFlowState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.TorreRexSlot

internal val slotClickedMapper = { event: SlotClicked -> event.value }

internal val bookingClickedMapper = { event: BookingClicked -> event.value }

/**
 * True only when the first state is BookingSummary and the second is IdleBookingState. For
 * example, (BookingSummary, Idle) gives true, while (Idle, BookingSummary) gives false. A null
 * entry gives false because `is` fails on null.
 */
internal val bookingFinishedPredicate = { states: Pair<GalriDexFlowState?, GalriDexFlowState?> ->
  states.first is BookingSummary && states.second is IdleBookingState
}

/**
 * Precondition: the pair must satisfy bookingFinishedPredicate. A null first entry throws
 * NullPointerException, and any other type throws ClassCastException.
 */
internal val bookingSummaryMapper = { states: Pair<GalriDexFlowState?, GalriDexFlowState?> ->
  states.first!! as BookingSummary
}

internal val bookedTrainingMapper = { summary: BookingSummary ->
  BookingsState(summary.booking)
}

internal val bookingFinishedMapper: (BookedTorreRex) -> AppEvent.User.PersonalTrainings.BookingFinished = {
  AppEvent.User.PersonalTrainings.BookingFinished(it)
}

internal val productClickedMapper = { event: ProductClicked -> event.value }

internal val productsPurchaseAvailableMapper = { features: List<DynamicFeature> ->
  FamilyBookingFilter.filter(features, DynamicFeature.PAYMENTS_PRODUCTS)
}

/**
 * Reduces a state to its runtime class, so two instances of the same subclass map to the same
 * value even when their data differ.
 */
internal val cancellingFlowStateClassMapper = { state: CancellingFlowState -> state.javaClass }

internal val galriDexFlowStateClassMapper = { state: GalriDexFlowState -> state.javaClass }

/**
 * Ignores its Unit input and always yields the same RefreshTrainings object.
 */
internal val refreshTrainingsMapper: (Unit) -> AppEvent.User.PersonalTrainings.RefreshTrainings = {
  AppEvent.User.PersonalTrainings.RefreshTrainings
}

internal val showProductMapper = { slot: TorreRexSlot ->
  AppEvent.User.Products.ShowProduct(slot.productId, slot.clubId)
}

internal val productsScreenMapper: (Unit) -> AppEvent.User.ChooseScreen = {
  AppEvent.User.ChooseScreen(ScreenActivityMap.PRODUCTS)
}

/**
 * Destructures by position, so the second component is overlappingPt. The holder wraps null when
 * there is no PT overlap.
 */
internal val overlappingPtStateMapper = { (_, overlappingPt, _): OverlappingInfo ->
  BookingsState(overlappingPt)
}
