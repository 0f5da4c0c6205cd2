/*
 * Acts as a bound function reference that takes three arguments, and its `variant` decides what
 * each call does. Variants 0 to 3 cast the stored receiver to a database or API interface and pass
 * the three arguments to one method. Every other variant ignores the receiver and builds a QR code
 * response locally from a club id, an instant and a line-break flag.
 */
package app.mapping

import android.util.Base64
import app.support.AesCipher
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.GenerateQrCodeResponse
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import io.reactivex.Single
import kotlin.jvm.internal.FunctionReferenceImpl
import java.time.Instant

// Bound function reference; `variant` selects which call on the receiver it stands for.
class ApiCallAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val variant: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> (receiver as INewPerfectGymDb).clubDetailsS(p1 as Long, p2 as Instant, p3 as Instant)
            1 -> (receiver as PerfectGymApi).connectOAuth2Service(p1 as String, p2 as Long, p3 as String)
            2 -> (receiver as PerfectGymApi).updateActivityConfiguration(p1 as String, p2 as Long, p3 as Boolean)
            3 -> (receiver as PerfectGymApi).generateQrCodeForFamilyMember(p1 as String, p2 as Long, p3 as Long)
            else -> {
                // Builds the QR payload locally from the encrypted id and timestamp.
                val clubId = p1 as Long
                val timestamp = p2 as Instant
                val withLineBreak = p3 as Boolean
                val clubIdBytes = AesCipher.longToBigEndianBytes(clubId)
                // Only whole seconds go into the payload, so the Instant's nanoseconds are
                // dropped.
                val timestampBytes = AesCipher.longToBigEndianBytes(timestamp.epochSecond)
                val message = clubIdBytes + timestampBytes
                val encryptedMessage = AesCipher.cipher.doFinal(message)
                val encodedMessage = Base64.encode(encryptedMessage, Base64.NO_WRAP)
                // When the flag is set, a CRLF follows the prefixed Base64 text. NO_WRAP above
                // keeps any other line break out of it.
                val qrCode = String.format(if (withLineBreak) "qrs_%s\r\n" else "qrs_%s", String(encodedMessage))
                Single.just(GenerateQrCodeResponse(qrCode, 0))
            }
        }
    }
}
