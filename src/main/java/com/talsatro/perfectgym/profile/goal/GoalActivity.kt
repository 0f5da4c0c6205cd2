/*
 * Hosts the goal screen. The hub is read from the providers when the activity object is built, and
 * the view is made lazily on first use in onCreate. The view is then added, its toolbar becomes
 * the action bar and back is enabled. Last, it is bound to the hub and to analytics logging.
 */
package com.talsatro.perfectgym.profile.goal

import android.os.Bundle
import app.goal.GoalScreenLayout
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger

/**
 * Hosts the goal screen and joins it to its hub and to event logging.
 */
class GoalActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.goal.presenter.value

    private val view: GoalScreenLayout by lazy { GoalScreenLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        setSupportActionBar(view.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, view)
        ScreenLogBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
    }
}
