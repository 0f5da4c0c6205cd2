/*
 * Hosts the referrals screen. onCreate gets the screen from presenterLazy and makes it the content
 * view. It uses the screen's toolbar as the action bar, turns on edge-to-edge drawing, binds the
 * screen to the referrals event hub, and attaches analytics logging through the logger factory and
 * toLogEvent.
 */
package com.talsatro.perfectgym.profile.referrals

import android.os.Bundle
import app.screen.ScreenBinder
import delegates.Lazy
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.referrals.ReferralsScreen
import app.classes2.ScreenProvider
import app.quanovio.ScreenLogBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger
import views.Lazies

class ReferralsActivity : EdgeToEdgeActivity() {

    /**
     * Evaluated during construction, so the referrals hub's lazy value is forced before onCreate.
     * A value of another type throws ClassCastException at that point.
     */
    private val component: EventHub = (AppProviders.referrals.lazyHub as Lazy<*>).value as EventHub
    private val presenterLazy = Lazies.lazyOf(ScreenProvider(23, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = presenterLazy
        setContentScreen(screen.value as ReferralsScreen)
        setSupportActionBar((screen.value as ReferralsScreen).toolbar)
        ActivityUtils.enableEdgeToEdge(this)
        val presenter = screen.value as ReferralsScreen
        ScreenBinder.bind(this, component, presenter)
        ScreenLogBinder.bind(
            this,
            screen.value as ReferralsScreen,
            AppProviders.eventLoggerFactory.invoke(this),
            EventLogger.Companion::toLogEvent
        )
    }

    companion object {
        const val ZERO = 0
    }
}
