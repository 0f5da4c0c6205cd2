/*
 * Hosts notification settings. The hub comes from the providers when the activity object is built,
 * and the view is made lazily and added. Its toolbar becomes the action bar and back is enabled.
 * Then the view is bound to the hub and to analytics logging, in that order.
 */
package com.talsatro.perfectgym.profile.settings.notifications

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.settings.notifications.NotificationsSettingsView
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger

/**
 * Hosts the notification settings screen and joins it to its hub and to event logging.
 */
class NotificationsSettingsActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.notificationsSettings.presenter.value

    private val view: NotificationsSettingsView by lazy { NotificationsSettingsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        setSupportActionBar(view.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, view)
        ScreenLogBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
    }
}
