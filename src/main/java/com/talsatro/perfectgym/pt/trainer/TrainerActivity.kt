/*
 * Hosts a trainer's screen with the shared presenter and keeps the toolbar's favourite item in
 * step with its state. onCreate subscribes to the presenter's states so that each one invalidates
 * the options menu. onPrepareOptionsMenu then reads the current state to pick the heart icon and
 * the title. Tapping the item sends TrainerSelect to the presenter, and its next state redraws the
 * icon. The subscription is held in a DisposableBag that onDestroy clears.
 */
package com.talsatro.perfectgym.pt.trainer

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.screen.bindBottomNavigation
import app.screen.bindScreen
import app.support.AnalyticsLogger
import app.trainer.State
import app.trainer.TrainerView
import com.perfectgym.perfectgymgo2.oktopus.R
import disposables.DisposableBag
import functions.StreamFunctions
import support.enableBackCallback
import trainer.TrainerSelect

/**
 * A personal trainer's screen: the trainer's free slots by day and the trainer's details, in two tabs, with the
 * favourite action in the toolbar.
 */
class TrainerActivity : EdgeToEdgeActivity() {

    /**
     * Holds the menu-refresh subscription. It is cleared in onDestroy, so the shared presenter
     * stops calling into a finished activity.
     */
    private val disposables = DisposableBag()

    private val binding by lazy { TrainerView(this) }

    // Shared presenter held by the app-wide providers
    private val presenter = AppProviders.ptTrainerPresenter.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        enableBackCallback()
        // Each new state refreshes the favourite action.
        disposables.add(presenter.states().subscribe({ invalidateOptionsMenu() }, StreamFunctions.MISSING_ERROR_HANDLER, StreamFunctions.NO_ACTION))
        bindScreen(presenter, binding)
        bindScreenLog(binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
        bindBottomNavigation(binding.bottomNavigation)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.trainer_details_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // A missing current state counts as not favourite. For example, before the first state
        // arrives, the empty heart and the add title are shown.
        val isFavourite = (presenter.states().currentValue() as State?)?.isFavourite == true
        // If the inflated menu lacks the item, nothing is changed.
        menu.findItem(R.id.favouriteAction)?.apply {
            setIcon(if (isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty)
            setTitle(if (isFavourite) R.string.android_remove_from_favourites else R.string.android_add_to_favourites)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The model adds or removes the trainer; the icon follows the next state.
        R.id.favouriteAction -> {
            presenter.eventS.accept(TrainerSelect)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so no later state can call invalidateOptionsMenu on a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
