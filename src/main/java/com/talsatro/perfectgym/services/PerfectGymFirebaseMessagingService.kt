/*
 * Receives Firebase Cloud Messaging callbacks and turns them into app events on two shared
 * subjects held in the companion object. Every incoming message becomes a FirebasePush event. When
 * a message names no screen but has a title or body, a local notification is shown as well. Each
 * new registration token is sent to tokenEvents.
 */
package com.talsatro.perfectgym.services

import com.talsatro.perfectgym.appmodel.AppEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.model.AppProviders
import events.EventSubject
import app.support.PushNotificationSender
import app.support.Payload as PushPayload
import app.support.acceptValue

class PerfectGymFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title
        val body = message.notification?.body
        val data = message.data
        // If businessObjectScreenIdentifier is absent, any NewRemoteAccountsCount key maps to that
        // fixed screen name, whatever its value. For example, the data {NewRemoteAccountsCount:
        // "0"} still names that screen.
        val screenToOpen = data["businessObjectScreenIdentifier"] ?: data["NewRemoteAccountsCount"]?.let { "NewRemoteAccountsCount" }
        // Pushes that do not point to a screen are shown as a plain notification
        if (screenToOpen == null && (!body.isNullOrBlank() || !title.isNullOrBlank())) {
            val sender = PushNotificationSender(AppProviders.provideApplication.application)
            sender.show(
                    PushPayload(
                            title = title ?: "",
                            message = body ?: "",
                            largeIcon = message.notification?.imageUrl?.let { url -> sender.loadLargeIcon { it.load(url) } }))
        }
        // The event is sent for every message, whether or not a notification was shown. A
        // businessObjectId that is missing or not a number becomes null. The flag is true only
        // when the count is above zero: "3" gives true, while "0" or "x" gives false.
        pushEvents.acceptValue(AppEvent.System.FirebasePush(
                title,
                screenToOpen,
                data["businessObjectId"]?.toIntOrNull(),
                (data["NewRemoteAccountsCount"]?.toIntOrNull() ?: 0) > 0
        ))
    }

    override fun onNewToken(token: String) {
        tokenEvents.accept(AppEvent.System.NewFirebaseToken(token))
    }

    companion object {
        /**
         * Kept in the companion so other components, including SplashActivity, can publish or
         * subscribe without a reference to a service instance.
         */
        val tokenEvents = EventSubject<AppEvent.System.NewFirebaseToken>()
        val pushEvents = EventSubject<AppEvent.System.FirebasePush>()
    }
}
