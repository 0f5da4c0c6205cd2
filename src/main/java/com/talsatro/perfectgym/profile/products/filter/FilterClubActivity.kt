/*
 * Hosts the club-filter screen. onCreate gets the screen from presenterLazy and makes it the
 * content view. It sets the screen's toolbar as the action bar, enables edge-to-edge drawing,
 * binds the screen to the event hub, and attaches analytics logging with toLogEvent as the
 * converter.
 */
package com.talsatro.perfectgym.profile.products.filter

import android.os.Bundle
import app.screen.ScreenBinder
import app.quasarel.FilterClubView
import delegates.Lazy
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.classes2.ScreenProvider
import app.quanovio.ScreenLogBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger
import views.Lazies

class FilterClubActivity : EdgeToEdgeActivity() {

    /**
     * Read while the activity is being constructed, so the hub's lazy value is forced before
     * onCreate runs. A value that is not an EventHub fails the cast with ClassCastException.
     */
    private val component: EventHub = (AppProviders.filterClub.lazyHub as Lazy<*>).value as EventHub
    private val presenterLazy = Lazies.lazyOf(ScreenProvider(18, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = presenterLazy
        setContentScreen(screen.value as FilterClubView)
        setSupportActionBar((screen.value as FilterClubView).toolbar)
        ActivityUtils.enableEdgeToEdge(this)
        val presenter = screen.value as FilterClubView
        ScreenBinder.bind(this, component, presenter)
        ScreenLogBinder.bind(
            this,
            screen.value as FilterClubView,
            AppProviders.eventLoggerFactory.invoke(this),
            EventLogger.Companion::toLogEvent
        )
    }

    companion object {
        const val ZERO = 0
    }
}
