/*
 * Shows one activity's details. onCreate builds an ActivityDetailsPresenter with this activity and
 * uses it as the screen's view. It binds that object to the presenter taken from AppProviders and
 * to screen logging, then wires its bottom navigation.
 */
package com.talsatro.perfectgym.profile.activities.details

import android.os.Bundle
import app.activities.details.ActivityDetailsPresenter
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

class ActivityDetailsActivity : EdgeToEdgeActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val presenter = AppProviders.activityDetails.presenter.value as EventHub
        val viewModel = ActivityDetailsPresenter(this)
        addToContainer(viewModel)
        ScreenBinder.bind(this, presenter, viewModel)
        ScreenLogBinder.bind(this, viewModel, AppProviders.loggerFactory(this), AnalyticsLogger::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, viewModel.bottomNavigation)
    }
}
