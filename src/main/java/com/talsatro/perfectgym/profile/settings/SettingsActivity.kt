/*
 * Hosts the settings screen. onCreate adds the lazily built view, sets its toolbar as the action
 * bar and enables back. It then binds the view to the providers' hub, to the bottom navigation and
 * to analytics logging.
 */
package com.talsatro.perfectgym.profile.settings

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.settings.SettingsView
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger

/**
 * Hosts the settings screen (units, notifications, class reminders, privacy, password) with the
 * bottom navigation, and joins it to its hub and to event logging.
 */
class SettingsActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.settings.presenter.value

    private val view: SettingsView by lazy { SettingsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        setSupportActionBar(view.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, view)
        // Of the settings screens shown, only this one also binds a bottom navigation bar.
        ScreenBinder.bindBottomNavigation(this, view.bottomNavigation)
        ScreenLogBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
    }
}
