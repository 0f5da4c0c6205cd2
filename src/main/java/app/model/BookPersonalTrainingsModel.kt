/*
 * Builds the personal-training booking screen's state and command streams from the app model's
 * outputs and the screen's events. Events are split by type into slot taps, booking and product
 * dialog buttons, dialog events and refreshes. The sorted slots, their start time, the busy flags,
 * the booking flow's state and whether products can be bought are combined into one State. The
 * flow's own commands, the refresh events and opening the products screen are merged into the
 * second stream.
 */
package app.model

import app.booking.SignUpItem
import app.booking.state.BookingClicked
import app.booking.state.ProductAtClubDialogEvent
import app.booking.state.ProductClicked
import app.booking.state.bookingClickedMapper
import app.booking.state.productClickedMapper
import app.booking.state.productsPurchaseAvailableMapper
import app.booking.state.productsScreenMapper
import app.booking.state.slotClickedMapper
import app.booking.state.RefreshEvent
import app.booking.state.SlotClicked
import app.booking.state.State
import app.booking.state.refreshEventsMapper
import app.booking.state.trainingsSorter
import app.mapping.AppModelOutput
import app.support.ValueHolder
import app.support.replayLatest
import app.training.GalriDexFlow
import app.training.GalriDexFlowState
import app.training.IdlePtCancelState
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.TorreRexSlot
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.time.LocalDateTime
import ui.dialog.BookingDialogEvent

/**
 * The PT_TRAININGS screen's model of this version (BookPersonalTrainingsBinding.kt holds another
 * version's, out of the build): the slots that start at the time picked on the trainer screen
 * (earliest first, titled by that time), the refresh spinner while slots load or a booking runs,
 * and the booking flow of a tapped slot (GalriDexFlow). A pull refreshes the trainings.
 */
@Suppress("UNCHECKED_CAST")
fun bookPersonalTrainingsModel(appModelOutput: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // The app model's personal-training streams that the slots, busy flags and booking results
    // come from.
    val pt = appModelOutput.personalTrainings
    // Each slot list is sorted by trainingsSorter and then shared through replayLatest, because
    // dateTimeS and stateS both read it.
    val trainingsS = (pt.personalTrainingsSlotsOfStartTimeS as Observable<*>).map { trainingsSorter(it as List<Any>) }.replayLatest()
    // The picked time stays the title when a booking empties the list.
    val dateTimeS = trainingsS.filter { it.isNotEmpty() }.map { (it.first() as TorreRexSlot).startDateTime }
    // Seeding both flags with false lets combineLatest emit before either source does. The screen
    // is busy while slots load or a booking runs.
    val isBusyS = Observable.combineLatest(pt.isPtLoadingInProgressS.startWith(false), pt.isBookingInProgressS.startWith(false),
        BiFunction { loading: Boolean, booking: Boolean -> loading || booking })
    // The buy-product dialogs close the failed booking's summary as the booking dialog's own buttons do.
    val productButtonS = events.ofType(ProductClicked::class.java).map(productClickedMapper)
    // Slot taps open the booking flow. Button events from the booking, product and product-at-club
    // dialogs reach it only when they are BookingDialogEvent values. The last booking result, the
    // upcoming booked trainings and the bought products update it. flow.first carries its state
    // and flow.second its commands.
    val flow = GalriDexFlow.createOn(
        events.ofType(SlotClicked::class.java).map(slotClickedMapper),
        Observable.merge(events.ofType(BookingClicked::class.java).map(bookingClickedMapper), productButtonS,
            events.ofType(ProductAtClubDialogEvent::class.java).map { it.value }).ofType(BookingDialogEvent::class.java),
        pt.lastBookingResultS,
        appModelOutput.bookedPt.upcomingBookedTrainingS,
        appModelOutput.products.boughtProductsS,
    )
    // Products can be bought in the app when the company has switched on its products payments.
    val canBuyProductS = (appModelOutput.settings.featureSettingsS as Observable<Any>)
        .map { settings -> ((settings as? ValueHolder<*>)?.value ?: settings) as? List<*> ?: emptyList<Any>() }
        .map { settings -> settings.mapNotNull { (it as? DbFeatureSetting)?.run { featureName.takeIf { isAvailable } } ?: it as? DynamicFeature } }
        .map(productsPurchaseAvailableMapper)
        .startWith(false)
    // combineLatest waits for every source, and dateTimeS emits only for a non-empty list, so no
    // State comes until slots have been non-empty at least once. The other State fields are fixed
    // values. canBuyProductS reads feature settings whether or not they are wrapped in a holder,
    // keeps available DbFeatureSetting names and DynamicFeature values, and starts with false.
    val stateS = Observable.combineLatest(trainingsS, dateTimeS, isBusyS, Observable.combineLatest(flow.first, canBuyProductS,
        BiFunction { flowState: Any, canBuy: Boolean -> Pair(flowState, canBuy) }),
        Function4 { trainings: List<Any>, dateTime: LocalDateTime, isBusy: Boolean, (flowState, canBuy): Pair<Any, Boolean> ->
            State(dateTime, trainings, SignUpItem, null, flowState as GalriDexFlowState, IdlePtCancelState, null, isBusy, null,
                IdlePtCancelState, canBuy)
        }).replayLatest()
    // One refresh event may expand into several app events through refreshEventsMapper.
    val refreshS = events.ofType(RefreshEvent::class.java).flatMapIterable { refreshEventsMapper(it) }
    // Buying the product that a booking lacked opens the products.
    val productsS = productButtonS.filter { it == BookingDialogEvent.Confirm }.map { productsScreenMapper(Unit) }
    // The first stream is the screen state; the second carries every command.
    return Pair(stateS, Observable.merge(flow.second, refreshS, productsS))
}
