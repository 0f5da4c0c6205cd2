/*
 * Hosts the clubs map screen: it initializes the Maps SDK, creates and adds the screen view, binds
 * it to the clubs map model hub and to event logging, then wires up the bottom navigation and the
 * membership bar.
 */
package com.talsatro.perfectgym.clubs.map

import android.os.Bundle
import app.screen.bindBottomNavigation as bindBottomBar
import binding.bindClubsMapUpperBar
import app.screen.bindScreen
import app.clubs.map.ClubsMapScreen
import com.google.android.gms.maps.MapsInitializer
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.support.AnalyticsLogger

class MapActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the screen view is created, so that map classes such as
        // BitmapDescriptorFactory can be used once the view exists.
        MapsInitializer.initialize(this)

        val view = ClubsMapScreen(this)
        addToContainer(view)

        bindScreen(AppProviders.clubsMapModel.hub.value, view)
        bindScreenLog(view, AppProviders.eventLogger(this), (AnalyticsLogger.mapper)::toLogEvent)
        bindBottomBar(view.bottomNavigation)
        bindClubsMapUpperBar(view.clubsMapMembershipBar)
    }
}
