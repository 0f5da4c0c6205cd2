/*
 * Hosts the notifications history screen. onCreate installs a lazily built
 * NotificationsHistoryView, wires it to a shared event hub and to screen logging, then sets the
 * view's toolbar as the action bar and enables back handling. onStart then pushes Done into the
 * hub each time the screen becomes visible.
 */
package com.talsatro.perfectgym.home.notifications

import android.os.Bundle
import app.support.ActivityUtils
import app.support.AnalyticsLogger as ScreenLogger
import app.support.acceptValue as send
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.quanovio.ScreenLogBinder
import app.notifications.Done
import app.notifications.NotificationsHistoryView
import app.screen.ScreenBinder

class NotificationsHistoryActivity : EdgeToEdgeActivity() {
    private val historyView: NotificationsHistoryView by lazy { NotificationsHistoryView(this) }
    /**
     * The hub is read from its provider when the activity is constructed, so the onCreate binding
     * and every onStart use the same instance.
     */
    private val eventHub: EventHub = AppProviders.notificationsHistoryHub.instance.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenView(historyView)
        ScreenBinder.bind(this, eventHub, historyView)
        ScreenLogBinder.bind(
            this, historyView,
            AppProviders.eventLoggerProvider(this),
            ScreenLogger.Companion::toLogEvent
        )
        setSupportActionBar(historyView.toolbar)
        ActivityUtils.enableBackCallback(this)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including returns from other screens, not only after the first
        // creation.
        eventHub.eventS.send(Done)
    }
}
