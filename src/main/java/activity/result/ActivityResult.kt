package activity.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.s0

/**
 * The result code and optional data [Intent] returned by an activity, wrapped
 * together into a single parcelable object.
 */
class ActivityResult(
    /**
     * Any additional data returned together with the result code, or `null`.
     */
    @JvmField val data: Intent?,

    /**
     * The result code, such as [Activity.RESULT_OK] or [Activity.RESULT_CANCELED].
     */
    @JvmField val resultCode: Int
) : Parcelable {

    /**
     * Names the two standard codes and prints any other code as its number.
     */
    override fun toString() =
        "ActivityResult{resultCode=" +
            (if (resultCode == Activity.RESULT_OK) {
                "RESULT_OK"
            } else if (resultCode == Activity.RESULT_CANCELED) {
                "RESULT_CANCELED"
            } else {
                resultCode.toString()
            }) +
            ", data=" +
            data +
            '}'

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0/1 marker precedes the optional intent so the reader knows whether intent data
        // follows; the order must match the creator's reading order.
        dest.writeInt(if (data == null) 0 else 1)
        if (data != null) {
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * The creator is shared with other parcelables and selected by the argument; the cast must
         * name the type it actually produces.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> =
            s0(8) as Parcelable.Creator<ActivityResult>
    }
}
