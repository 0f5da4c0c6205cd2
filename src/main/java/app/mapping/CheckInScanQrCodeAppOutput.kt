/*
 * Pairs two untyped RxJava Observable streams in a value-compared data class.
 */
package app.mapping

import io.reactivex.Observable


data class CheckInScanQrCodeAppOutput(val checkInResultS: Observable<*>, val isBusyS: Observable<*>)
