/*
 * The content of one notification. Only the message must be given.
 */
package app.support

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

data class Payload (
    val title: String = "",
    val message: String,
    @DrawableRes val iconRes: Int = 2131165628,
    val largeIcon: Bitmap? = null,
    val channelId: String = "PushNotifications"
)
