/*
 * Shows the activities list with a filter action in the toolbar. onCreate binds the lazily built
 * view to the shared activities presenter and to screen logging. It sets the toolbar, enables back
 * handling, wires bottom navigation and registers a back-pressed callback. The filter menu item
 * sends ShowFilter to the presenter. The item's icon is chosen in onPrepareOptionsMenu from the
 * presenter's current state, and onResume invalidates the menu so that choice is made again each
 * time the screen resumes.
 */
package com.talsatro.perfectgym.profile.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.res.ResourcesCompat
import app.activities.ActivitiesEvent
import app.activities.ActivitiesState
import app.activities.ActivitiesView
import app.activities.ObservableHolder
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger
import com.perfectgym.perfectgymgo2.oktopus.R

class ActivitiesActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.activities.presenter.value as EventHub

    private val viewModel: ActivitiesView by lazy { ActivitiesView(this) }
    /**
     * Registered with onBackPressedDispatcher at the end of onCreate.
     */
    private val backPressedCallback = ObservableHolder(this, 0)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToContainer(viewModel)
        ScreenBinder.bind(this, presenter, viewModel)
        ScreenLogBinder.bind(this, viewModel, AppProviders.loggerFactory(this), AnalyticsLogger::toLogEvent)
        setSupportActionBar(viewModel.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bindBottomNavigation(this, viewModel.bottomNavigation)
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activities_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The filter action does not navigate itself. It only hands ShowFilter to the
            // presenter's event stream.
            item.itemId == R.id.show_activities_filter_action -> presenter.eventS.accept(ActivitiesEvent.ShowFilter)
            item.itemId == android.R.id.home -> {
                // The up arrow is sent through the dispatcher, so the registered back callback
                // handles it the same way as a system back press.
                onBackPressedDispatcher.onBackPressed()
            }
            else -> if (!super.onOptionsItemSelected(item)) return false
        }
        // Items handled above are consumed. An unknown item returns false only when super also
        // declines it.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // No filter icon dot before the first state has arrived.
        val hasFilters = (presenter.states().currentValue() as ActivitiesState?)?.hasFilters == true
        // Example: a state with hasFilters true picks ic_filter_dot. A false, null or missing
        // state picks ic_filter.
        val drawable = ResourcesCompat.getDrawable(resources, if (hasFilters) R.drawable.ic_filter_dot else R.drawable.ic_filter, null)
        // The safe call leaves the menu untouched if it has no filter item.
        menu.findItem(R.id.show_activities_filter_action)?.icon = drawable
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // This makes onPrepareOptionsMenu run again, so the filter icon follows whatever state the
        // presenter holds at resume time.
        invalidateOptionsMenu()
    }
}
