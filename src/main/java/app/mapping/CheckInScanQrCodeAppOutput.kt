package app.mapping

import qg.g_2

/**
 * Both fields hold stream values of any element type.
 */
data class CheckInScanQrCodeAppOutput(val checkInResultS: g_2<*>, val isBusyS: g_2<*>)
