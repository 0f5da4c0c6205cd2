/*
 * Opens the welcome screen. onCreate builds a WelcomeView and adds it to the container. It then
 * binds the view to the shared event hub and to the event logger, which turns screen events into
 * log events through toLogEvent.
 */
package com.talsatro.perfectgym.welcome

import android.os.Bundle
import app.quanovio.ScreenLogBinder
import app.model.EdgeToEdgeActivity
import core.provideEventHub
import app.model.AppProviders.provideEventLogger
import app.onboarding.WelcomeView
import app.screen.ScreenBinder
import app.support.AnalyticsLogger as EventLogger

class WelcomeActivity : EdgeToEdgeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WelcomeView(this).also { welcome ->
            addToContainer(welcome)
            ScreenBinder.bind(this, provideEventHub(), welcome)
            ScreenLogBinder.bind(this, welcome, provideEventLogger(this), EventLogger.Companion::toLogEvent)
        }
    }
}
