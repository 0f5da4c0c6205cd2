/*
 * Hosts the booked trainings list. onCreate adds the lazily built view, uses its inner binding's
 * toolbar as the action bar and enables back. It then binds the shared presenter, event logging
 * and the bottom navigation.
 */
package com.talsatro.perfectgym.pt.booked

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.screen.bindBottomNavigation
import app.screen.bindScreen
import app.support.AnalyticsLogger
import booking.cancel.ui.BookedTrainingsView
import support.enableBackCallback

/**
 * The member's booked personal trainings, by day, each with its cancel button.
 */
class BookedTrainingsActivity : EdgeToEdgeActivity() {

    private val binding by lazy { BookedTrainingsView(this) }

    // Shared presenter held by the app-wide providers
    private val presenter = AppProviders.bookedTrainingsPresenter.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        // The toolbar sits on the view's own binding object, one level deeper than on the other
        // screens.
        setSupportActionBar(binding.binding.toolbar)
        enableBackCallback()
        bindScreen(presenter, binding)
        bindScreenLog(binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
        bindBottomNavigation(binding.bottomNavigation)
    }
}
