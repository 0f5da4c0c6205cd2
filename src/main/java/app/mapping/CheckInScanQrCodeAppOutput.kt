package app.mapping

import io.reactivex.Observable

import Observable<*>

/**
 * Both fields hold stream values of any element type.
 */
data class CheckInScanQrCodeAppOutput(val checkInResultS: g_2<*>, val isBusyS: g_2<*>)
