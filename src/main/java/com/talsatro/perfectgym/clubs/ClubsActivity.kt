/*
 * Hosts the clubs list screen by building the list view in code. It connects that view to the
 * clubs view model and to analytics logging, and it sets the view's toolbar as the action bar. The
 * bottom and membership bars are bound separately. Menu choices are turned into events and pushed
 * into the view model's event input, and unmatched items fall back to the default handling.
 */
package com.talsatro.perfectgym.clubs

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.perfectgym.perfectgymgo2.oktopus.R
import app.quanovio.logWith
import app.support.AnalyticsLogger
import app.screen.ScreenBinder
import com.talsatro.perfectgym.clubs.ClubListView as ClubsScreenView
import clubs.ChooseFilter as FilterEvent
import clubs.ShowMap as ListItem
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub

class ClubsActivity : EdgeToEdgeActivity() {

    /**
     * Read once when the activity is constructed, and used both for binding and for menu events.
     */
    private val viewModel: EventHub = AppProviders.clubsViewModel.instance.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the one-argument constructor, so the full screen layout with the toolbar and both
        // bars is inflated.
        val view = ClubsScreenView(this)

        addToContainer(view)
        ScreenBinder.bind(this, viewModel, view)
        logWith(this, view, AppProviders.logger(this), AnalyticsLogger.mapper::toLogEvent)
        // Must come after the view is built, because the toolbar comes from its layout.
        setSupportActionBar(view.toolbar)
        ScreenBinder.bind(this, view.bottomNavigation)
        ScreenBinder.bind(this, view.clubsMembershipBar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clubs_menu, menu)
        // The filter entry is inflated but hidden, so only the map action can be chosen here, even
        // though onOptionsItemSelected still maps the filter.
        menu.findItem(R.id.show_clubs_filter_action)?.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Example: tapping the map action yields ListItem, which is sent to the view model and
        // returns true, while an unknown id yields null and goes to super.
        val event = when (item.itemId) {
            R.id.show_map_action -> ListItem
            R.id.show_clubs_filter_action -> FilterEvent
            else -> null
        }
        return if (event != null) {
            viewModel.eventS.accept(event)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
