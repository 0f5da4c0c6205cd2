/*
 * Declares the root types of the booking and cancelling flow states, their idle and waiting
 * objects, and the aliases under which other code names them.
 */
package app.training

/**
 * Step of the personal-training booking flow that the booking dialog shows: idle, the
 * confirmation, waiting for the server, or the summary.
 */
sealed class GalriDexFlowState

/** No booking under way: the dialog is closed. */
object IdleBookingState : GalriDexFlowState() {
    /**
     * The idle objects of both flows print "Idle", so the string does not tell the two flows
     * apart.
     */
    override fun toString() = "Idle"
}

/** The booking was sent and its result is awaited. */
object GalriDexWaitingState : GalriDexFlowState() {
    /**
     * Prints as "InProgress", the same as the cancelling wait.
     */
    override fun toString() = "InProgress"
}

/** The booking flow states' base under the name BookingConfirmation and BookingSummary give it. */
typealias OverlappingEvent = GalriDexFlowState

typealias IdleGalriDexState = IdleBookingState

/**
 * Step of the personal-training cancelling flow that the cancel dialog shows: idle, the
 * confirmation, waiting for the server, or the summary.
 */
sealed class CancellingFlowState

/** No cancelling under way: the dialog is closed. */
object IdlePtCancelState : CancellingFlowState() {
    override fun toString() = "Idle"
}

/** The cancelling was sent and its result is awaited. */
object PtCancelWaitingState : CancellingFlowState() {
    override fun toString() = "InProgress"
}

/** The cancelling flow states' base under the name CancelConfirmation and CancelSummary give it. */
typealias ScreenEvent = CancellingFlowState

/**
 * An alias of the idle cancel object, not a separate type, so its values are IdlePtCancelState
 * itself.
 */
typealias LoadDateRequest = IdlePtCancelState

typealias CancelInProgress = PtCancelWaitingState
