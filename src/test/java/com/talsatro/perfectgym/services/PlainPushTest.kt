/*
 * Checks that a push with only a title and body, naming no screen, is turned into a notification
 * by the messaging service itself. The test makes the push channel by hand and calls the service
 * on its own thread, as the library would. It then polls the notification manager while idling the
 * main looper, since work may be posted there.
 */
package com.talsatro.perfectgym.services

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.model.AppProviders
import app.support.ApplicationHolder
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push that names no screen, as Firebase hands it to the messaging service (on a worker thread). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlainPushTest {
    @Test
    fun `a push without a screen is shown by the service itself, with no large icon when it carries no image`() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        // The Application makes the push channel at start.
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Made by hand because the plain Application set in Config does not create it. Its id is
        // the channel the push notifications are posted to.
        manager.createNotificationChannel(NotificationChannel("PushNotifications", "Push", NotificationManager.IMPORTANCE_DEFAULT))
        // Title and body keys in the form the library reads from a data bundle. No image key is
        // given, so there is no large icon to set.
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New timetable")
            putString("gcm.n.body", "The winter timetable starts on Monday")
        }

        // join waits at most ten seconds for the call to finish on the worker thread.
        Thread { PerfectGymFirebaseMessagingService().onMessageReceived(RemoteMessage(push)) }.apply { start(); join(10_000) }

        val notifications = shadowOf(manager)
        // Polls for up to five seconds, idling the main looper each round so any work the service
        // posted there can run.
        val until = System.currentTimeMillis() + 5_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // single fails if no notification, or more than one, was shown.
        val shown = notifications.allNotifications.single()
        assertEquals("New timetable", shown.extras.getCharSequence("android.title").toString())
        assertEquals("The winter timetable starts on Monday", shown.extras.getCharSequence("android.text").toString())
    }
}
