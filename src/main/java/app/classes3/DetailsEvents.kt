package app.classes3

// The class details screen's events, as its view (QuanoVioLayout, through TrainerBoxFactory) sends
// them and its model (quanoVioModelImpl) reads them.

/** Pull to refresh, and every start of the screen. */
object ClassesRefreshEvent

/** The box's sign-up tap: the booking starts unless a booked personal training overlaps the class. */
object ClassesLoadedEvent

/** The overlapping-training dialog's confirmation: the booked personal training is to be cancelled. */
object ClassesRequestEvent

/** The overlapping-training dialog closed without cancelling the training. */
object ClassSelectedEvent

/** An answer of the training-cancelling dialog (a ClosedEvent), for the training cancel flow. */
data class QuanoVioEvent(val event: Any)

/** A step of the class booking flow: its start (StartBooking, StartCancelling) or a booking dialog's button. */
data class ClassBookingEvent(val event: Any)

/** The box's cancel tap: the member's own booking is cancelled. */
object BookingCancelEvent

/** The reminder dialog's answer. */
data class ClassReminderEvent(val remind: Boolean)

/** The reminder dialog closed. */
object ClassesBookingResultEvent

/** The hidden-profile bar's tap: the privacy settings open. */
object ClassesCheckInEvent

/** The overlapping-bookings sheet closed. */
object ClassesCloseEvent

/** The trainer box's tap: the class trainer's details open. */
object ClassesParticipantsEvent

/** The participants' tap: the participants list opens. */
object ClassesSearchEvent

/** The family sign-up button: family members are signed up for the class. */
object PtSessionEvent
