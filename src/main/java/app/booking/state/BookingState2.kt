/*
 * Holds one immutable snapshot of the bookings screen: time, trainings, classes booking, PT
 * booking and cancelling flow states, overlap data, busy and product-purchase flags.
 */
package app.booking.state

import app.booking.BookingOutcome
import app.training.CancellingFlowState
import app.training.GalriDexFlowState
import galridex.dialog.OverlappingPtState
import java.time.LocalDateTime

internal data class State(
    val dateTime: LocalDateTime,
    val trainings: List<Any>,
    val classesBookingFlowState: BookingOutcome,
    val classesOverlappingData: ClassesOverlappingData?,
    val galriDexFlowState: GalriDexFlowState,
    val ptCancellingFlowState: CancellingFlowState,
    val ptOverlappingInfo: OverlappingPtState?,
    val isBusy: Boolean,
    val overlappingBoxState: OverlappingPtState?,
    val cancellingFlowState: CancellingFlowState,
    val isProductsPurchaseAvailable: Boolean
)
