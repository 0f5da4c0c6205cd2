package app.mapping

import qg.g_2

/**
 * Pairs the app output with the command stream that goes with it.
 */
data class CheckInGenerateQrCodeAppModelOutput(
  val output: CheckInGenerateQrCodeAppOutput,
  val commandS: g_2<*>
)
