/*
 * Shows the profile screen. onCreate adds the lazily built ProfileView to the container, binds it
 * to the shared profile presenter and to screen logging, then wires its bottom navigation and
 * membership bar and uses its toolbar as the action bar.
 */
package com.talsatro.perfectgym.profile

import android.os.Bundle
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.navigation.ProfileView
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

class ProfileActivity : EdgeToEdgeActivity() {

    /**
     * This is read when the activity object is constructed, before onCreate. The cast throws if
     * the provider's value is not an EventHub.
     */
    private val presenter: EventHub = AppProviders.profile.presenter.value as EventHub

    private val viewModel: ProfileView by lazy { ProfileView(this) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(viewModel)
        ScreenBinder.bind(this, presenter, viewModel)
        ScreenLogBinder.bind(this, viewModel, AppProviders.loggerFactory(this), AnalyticsLogger::toLogEvent)
        viewModel.apply {
            ScreenBinder.bindBottomNavigation(this@ProfileActivity, bottomNavigation)
            ScreenBinder.bindMembershipBar(this@ProfileActivity, profileMembershipBar)
            setSupportActionBar(toolbar)
        }
    }
}
