/*
 * Posts a high-priority reminder notification that opens HomeActivity when tapped. Invoking the
 * sender with a string wraps it in a Payload that uses the defaults. show builds the notification
 * on an io thread. It posts it with the payload's hash code as the id, so an equal payload
 * replaces the earlier notification instead of adding one. Each subscription is kept in
 * disposables.
 */
package app.support

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.talsatro.perfectgym.home.HomeActivity
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PushNotificationSender(val context: Context) : (String) -> Unit {
    val disposables = CompositeDisposable()

    /**
     * Takes a function that configures Glide's bitmap request. It blocks on get() until the bitmap
     * arrives, so it must run off the main thread.
     */
    val loadLargeIcon: ((RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>) -> Bitmap = { load ->
        load(Glide.with(context).asBitmap())
            .submit()
            .get()
    }

    /**
     * Errors are shown as a toast, posted to the main looper because this observer runs on an io
     * thread. A throwable without a message shows nothing.
     */
    fun show(payload: Payload) {
        disposables.add(Single
            .just(payload)
            .map { createNotification(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { t: Throwable ->
                    t.message?.let { Handler(Looper.getMainLooper()).post { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
                },
                onSuccess = { notification ->
                    NotificationManagerCompat.from(context).notify(payload.hashCode(), notification)
                }
            ))
    }

    private fun createNotification(payload: Payload): Notification =
        with(payload) {
            NotificationCompat
                .Builder(context, "PushNotifications")
                .apply {
                    setSmallIcon(iconRes)
                    largeIcon?.let { setLargeIcon(it) }
                    setContentTitle(title)
                    setColor(context.getColor(R.color.colorSecondaryAccent))
                    setContentText(message)
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setCategory(NotificationCompat.CATEGORY_REMINDER)
                    setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    setLights(context.getColor(R.color.colorAccent), 200, 200)
                    setAutoCancel(true)

                    // Request code 0 and the same intent give every notification one shared
                    // PendingIntent. FLAG_UPDATE_CURRENT updates it in place, and recent Android
                    // versions require a mutability flag.
                    val intent = Intent(context, HomeActivity::class.java)
                    setContentIntent(PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    ))
                }.build()
        }

    override fun invoke(message: String) {
        show(Payload(message = message))
    }
}
