/*
 * Pairs a QR-code check-in output with an observable command stream.
 */
package app.mapping

import io.reactivex.Observable


data class CheckInGenerateQrCodeAppModelOutput(
  val output: CheckInGenerateQrCodeAppOutput,
  val commandS: Observable<*>
)
