/*
 * Shows the e-mail screen and wires it to the log-in hub and to analytics. onCreate adds the view
 * to the container first and only then uses its toolbar as the action bar.
 */
package com.talsatro.perfectgym.login.email

import android.os.Bundle
import app.login.EmailScreenView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

/**
 * The log-in screen: the user gives the e-mail, and the app model picks the next step.
 */
class EmailActivity : EdgeToEdgeActivity() {

    /**
     * The view is lazy, so it is built with this activity as context on its first use in onCreate,
     * not while the activity is being constructed.
     */
    val binding by lazy { EmailScreenView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        // The log-in hub comes from the app-wide providers, so its state outlives this activity.
        ScreenBinder.bind(this, AppProviders.eventHubLoginProvider.instance, binding)
        // Every event the screen emits is turned into a log event by toLogEvent and sent to this
        // activity's analytics logger.
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
