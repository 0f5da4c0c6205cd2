/*
 * Shows the activities filter screen. onCreate adds the lazily built filter view and uses its
 * toolbar as the action bar. It then enables back handling, binds the view to the shared filter
 * presenter and to screen logging, and registers a back-pressed callback. The up arrow is handled
 * by passing it to the back dispatcher.
 */
package com.talsatro.perfectgym.profile.activities.filter

import android.os.Bundle
import android.view.MenuItem
import app.activities.ObservableHolder
import app.activities.filter.ActivitiesFilterView
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger

class ActivitiesFilterActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.activitiesFilter.presenter.value as EventHub

    private val viewModel: ActivitiesFilterView by lazy { ActivitiesFilterView(this) }
    /**
     * Added to onBackPressedDispatcher as the last step of onCreate.
     */
    private val backPressedCallback = ObservableHolder(this, 1)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToContainer(viewModel)
        setSupportActionBar(viewModel.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, viewModel)
        ScreenLogBinder.bind(this, viewModel, AppProviders.loggerFactory(this), AnalyticsLogger::toLogEvent)
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The up arrow goes through the dispatcher, so it reaches the registered callback just
            // like a hardware back press.
            item.itemId == android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            else -> if (!super.onOptionsItemSelected(item)) return false
        }
        return true
    }
}
