/*
 * Shows one club's details and keeps a favourite toggle in the action bar in step with the club
 * details view model. Each emission from the model's events calls invalidateOptionsMenu, which
 * causes onPrepareOptionsMenu to run again. There the current state picks the heart icon and the
 * add or remove title. Tapping the toggle sends ListItem into the model. The subscription is held
 * in a disposable bag that is cleared in onDestroy.
 */
package com.talsatro.perfectgym.clubs.details

import android.content.ContextWrapper
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.text.StringResources
import com.perfectgym.perfectgymgo2.oktopus.R
import app.quanovio.logWith
import app.support.AnalyticsLogger
import app.support.ContextHolder
import app.support.enableBackCallback
import app.screen.ScreenBinder
import disposables.DisposableBag
import app.clubs.details.ClubDetailsLayout
import app.clubs.details.ClubDetailsState
import app.clubs.details.ListItem
import functions.StreamFunctions as ErrorHandlingSupport
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub

class ClubDetailsActivity : EdgeToEdgeActivity() {

    /**
     * Lazy, so the provider is first read in onCreate. The same instance later serves menu
     * preparation and selection.
     */
    private val viewModel by lazy<EventHub> { AppProviders.clubDetailsViewModel.instance.value }

    private val compositeDisposable = DisposableBag(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = ClubDetailsLayout(this)

        addToContainer(view)
        // Rebuild the menu whenever the state changes, so the favourite icon stays current
        val disposable = viewModel.events.subscribe(
                { invalidateOptionsMenu() },
                ErrorHandlingSupport.MISSING_ERROR_HANDLER,
                ErrorHandlingSupport.NO_ACTION
        )
        // Kept so that onDestroy can dispose it and stop menu refreshes once the activity is gone.
        compositeDisposable.add(disposable)
        ScreenBinder.bind(this, viewModel, view)
        logWith(this, view, AppProviders.logger(this), AnalyticsLogger.mapper::toLogEvent)
        ScreenBinder.bind(this, view.bottomNavigation)
        // The toolbar must become the action bar so that the menu inflated below appears on it.
        setSupportActionBar(view.toolbar)
        enableBackCallback()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.club_details_menu, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the subscription ends together with the activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.set_favourite_action) {
            viewModel.eventS.accept(ListItem)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Assumes the model's current state is a ClubDetailsState; any other type throws
        // ClassCastException here.
        val state = viewModel.states().currentValue() as ClubDetailsState
        // Missing details or a null flag count as not favourite, so the empty heart and the add
        // title show until details arrive.
        val isFavouriteClub = state.clubDetails?.isFavourite == true
        val drawable = getDrawable(if (isFavouriteClub) R.drawable.ic_heart_full else R.drawable.ic_heart_empty)
        AppProviders.translator()
        val titleRes = if (isFavouriteClub) R.string.android_remove_from_favourites else R.string.android_add_to_favourites
        val formatArgs = arrayOf<Any>()
        // Prefers the held context and falls back to the application when none is set.
        var context: ContextWrapper? = ContextHolder.context
        if (context == null) {
            context = AppProviders.provideApplication.application
        }
        // No format arguments are used: the array is empty and its size is 0.
        val menuTitle = StringResources.getString(formatArgs, formatArgs.size, context, titleRes)

        // If the menu has no favourite item, ?. skips the update.
        menu.findItem(R.id.set_favourite_action)?.apply {
            icon = drawable
            title = menuTitle
        }
        return super.onPrepareOptionsMenu(menu)
    }

}
