package activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.s0

/**
 * Parcelable request that carries an [IntentSender] together with an optional
 * fill-in intent and the flag mask and values to apply.
 */
class IntentSenderRequest(
    @JvmField val intentSender: IntentSender?,
    @JvmField val fillInIntent: Intent?,
    @JvmField val flagsMask: Int,
    @JvmField val flagsValues: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the wire format: sender, fill-in intent, mask, values; the creator must
     * read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        /**
         * The creator is selected by the argument; the cast must match what that creator builds.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            s0(9) as Parcelable.Creator<IntentSenderRequest>
    }
}
