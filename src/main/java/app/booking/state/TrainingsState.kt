/*
 * Gives TrainingsView its own names for fields of State and ClassesOverlappingData. Each extension
 * property only reads one field under the name the view uses, so the view works against these
 * names while the state keeps its own.
 */
package app.booking.state

/**
 * The slots screen's state as TrainingsView reads it: this version's [State], whose dialogs' states
 * the view reads under the names of the dialogs that show them.
 */
internal typealias TrainingsState = State

/** The PT booking flow's step, shown by the booking dialog. */
internal val TrainingsState.bookingResult get() = galriDexFlowState

/** The PT cancelling flow's step, shown by the trainer info dialog. */
internal val TrainingsState.trainerInfoClicked get() = ptCancellingFlowState

/** The overlapping personal training, shown by the club contact dialog. */
internal val TrainingsState.clubContactClicked get() = ptOverlappingInfo

internal val TrainingsState.overlappingData get() = classesOverlappingData

internal val TrainingsState.canBuyProduct get() = isProductsPurchaseAvailable

/** The overlap dialog's title: the member's first name. */
internal val ClassesOverlappingData.title get() = userName
