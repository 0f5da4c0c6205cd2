// Stand-in for the camera's QR code scanner (a device, which can't be had here): no camera and no torch. Once
// started, it hands over each code that is held before it (CheckInScanner.show, called by a test or the start
// command), already decoded, as QrCodeScanned; its torch button stays hidden. The permission and readiness events
// that the scan screen passes on are plain markers.
package qrscannerui

import android.app.Activity
import app.checkin.QrCodeScanned
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.perfectgym.checkin.qrcode.scanner.TorchButtonState
import io.reactivex.Observable

object PermissionGranted
object PermissionDenied
object PermissionRationale
object ScannerReady

data class TorchStateChanged(val torchButtonState: TorchButtonState)

@Suppress("UNUSED_PARAMETER")
class CheckInScanner(activity: Activity) {
    private val torch = BehaviorRelay.create<Any>()
    private var started = false

    val events: Observable<Any> = Observable.merge(torch, codes.filter { started }.map { QrCodeScanned(it) })

    fun start() {
        started = true
        torch.accept(TorchStateChanged(TorchButtonState.INVISIBLE))
    }

    companion object {
        private val codes = PublishRelay.create<String>()

        /** A code held before the camera, as its decoder reads it. */
        @JvmStatic
        fun show(text: String) = codes.accept(text)
    }
}
