package app.mapping

import io.reactivex.Observable

/**
 * Pairs the QR scan verification output with the command stream that goes with it.
 */
data class VerificationAppModelOutput(
    val output: CheckInScanQrCodeAppOutput,
    val commandS: Observable<*>
)
