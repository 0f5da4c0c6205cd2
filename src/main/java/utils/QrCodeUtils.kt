/*
 * Builds the emergency QR code by forwarding to an ApiCallAdapter set up with this method's name
 * and JVM signature.
 */
package utils

import app.mapping.ApiCallAdapter
import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import io.reactivex.Single
import java.time.Instant

/** The QR codes the app makes itself: the emergency entrance code is built on the device (ApiCallAdapter's kind 4). */
class QrCodeUtils {
    /**
     * The descriptor matches the parameters (long, Instant, boolean), and the adapter's result is
     * cast to a Single of the response.
     */
    @Suppress("UNCHECKED_CAST")
    fun generateEmergencyQrCode(clubId: Long, timestamp: Instant, withLineBreak: Boolean): Single<GenerateQrCodeResponse> =
        ApiCallAdapter(3, this, QrCodeUtils::class.java, "generateEmergencyQrCode",
            "generateEmergencyQrCode(JLjava/time/Instant;Z)Lio/reactivex/Single;", 0, 4)(clubId, timestamp, withLineBreak)
            as Single<GenerateQrCodeResponse>
}
