/*
 * Checks that a push naming a screen and an object id passes from the messaging service to the app
 * model, which shows its notification on the push channel. It runs under the app's own
 * Application, loaded lazily, with AppServerRule wrapped around the test. The service is built
 * with Robolectric.setupService and handed the push on the test thread. The notification manager
 * is then polled while the main looper is idled.
 */
package com.talsatro.perfectgym.services

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import com.talsatro.perfectgym.AppServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A push as Firebase hands it to the app's messaging service, under the real Application (one start a class: the app
 * model's state outlives a test): the Application joins the service's pushes to the app model.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PushTest {
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a push that names a screen reaches the app model, which shows its notification`() {
        val app = RuntimeEnvironment.getApplication()
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Yoga is cancelled")
            putString("gcm.n.body", "The class at 18:00 will not take place")
            putString("businessObjectScreenIdentifier", "ClassDetails")
            // The screen identifier and object id set this push apart from one that names no
            // screen.
            putString("businessObjectId", "12")
        }

        Robolectric.setupService(PerfectGymFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(push))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polls for up to ten seconds, idling the main looper each round so posted work can run
        // before the manager is read again.
        val until = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        val shown = notifications.allNotifications.single()
        // The title given in the push is expected as the notification's text, and the channel is
        // the push channel.
        assertEquals("Yoga is cancelled", shown.extras.getCharSequence("android.text").toString())
        assertEquals("PushNotifications", shown.channelId)
    }
}
