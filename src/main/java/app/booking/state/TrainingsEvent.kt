package app.booking.state

/**
 * Event of the personal-training slots screen (TrainingsView).
 */
abstract class TrainingsEvent

/** The slots list was pulled to refresh. */
object RefreshEvent : TrainingsEvent()

/** The pull to refresh under the name the slots screen sends it. */
typealias RefreshPulled = RefreshEvent

/** A button of the PT booking flow's dialog (ui.dialog.BookingDialogEvent). */
data class ProductDialogEvent(val value: Any) : TrainingsEvent()

/** A button of the overlapping personal training's dialog. */
data class ClubInfoEvent(val value: Any) : TrainingsEvent()

/** A button of the PT cancelling flow's dialog. */
data class TrainerInfoEvent(val value: Any) : TrainingsEvent()

/** A button of the overlapping class's dialog. */
data class OverlapDialogEvent(val value: Any) : TrainingsEvent()

/** A button of the class booking flow's dialog. */
data class ClassesBookingEvent(val value: Any) : TrainingsEvent()

/** A button of the dialog that offers to buy a product for the training. */
data class ProductPurchaseDialogEvent(val value: Any) : TrainingsEvent()

/** The button of the dialog that says the product is bought at the club. */
data class ProductAtClubDialogEvent(val value: Any) : TrainingsEvent()

/** The booking dialog's buttons under the name the slots screen's steps (BookingDispatcher) read them. */
typealias BookingClicked = ProductDialogEvent

/** The buy-product dialog's buttons under the name the slots screen's steps read them. */
typealias ProductClicked = ProductPurchaseDialogEvent

/** The tapped row's slot under the name the slots screen's steps read it. */
val SlotClicked.value get() = torreRexSlot
