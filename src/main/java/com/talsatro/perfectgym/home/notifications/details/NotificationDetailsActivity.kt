/*
 * Hosts the notification details screen. It builds a NotificationDetailsView on first use, binds
 * it to the details event hub and to screen logging, then makes the view's toolbar the action bar
 * and enables back handling.
 */
package com.talsatro.perfectgym.home.notifications.details

import android.os.Bundle
import app.support.ActivityUtils
import app.support.AnalyticsLogger as ScreenLogger
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import detailviews.NotificationDetailsView
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder

class NotificationDetailsActivity : EdgeToEdgeActivity() {
    private val detailsView: NotificationDetailsView by lazy { NotificationDetailsView(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the history screen, this hub is fetched inside onCreate and kept as a local
        // rather than a field.
        val eventHub: EventHub = AppProviders.notificationDetailsHub.instance.value
        setScreenView(detailsView)
        ScreenBinder.bind(this, eventHub, detailsView)
        ScreenLogBinder.bind(
            this, detailsView,
            AppProviders.eventLoggerProvider(this),
            ScreenLogger.Companion::toLogEvent
        )
        setSupportActionBar(detailsView.toolbar)
        ActivityUtils.enableBackCallback(this)
    }
}
