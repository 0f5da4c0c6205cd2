/*
 * Shows one trainer's details screen. It binds the shared trainer-details model to its view, logs
 * screen events, and keeps a favourite menu item in step with the model. Each state the model
 * emits invalidates the options menu, and onPrepareOptionsMenu then reads the current state to
 * pick the heart icon and title. Tapping the item sends ToggleFavourite into the model's event
 * stream, and the next state refreshes the menu. The state subscription lives in disposables,
 * which onDestroy clears.
 */
package com.talsatro.perfectgym.trainers.details

import android.content.ContextWrapper
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders
import app.model.EdgeToEdgeActivity as BaseBindingActivity
import app.model.EventHub
import disposables.DisposableBag
import functions.StreamFunctions
import app.quanovio.logWith as bindScreenLogging
import app.screen.bindScreen as bindModelToView
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger
import support.LocalizedContext
import trainer.ToggleFavourite
import app.trainer2.TrainerDetailsState
import app.trainer2.TrainerDetailsView2

class TrainerDetailsActivity : BaseBindingActivity() {

    private val disposables = DisposableBag()
    /**
     * Resolved when the activity object is constructed, before onCreate runs.
     */
    private val viewModel: EventHub = AppProviders.trainerDetails.lazyModel.value
    /**
     * Built on first access, which happens in onCreate once the activity can serve as a context.
     */
    private val lazyBinding by lazy { TrainerDetailsView2(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentScreen(lazyBinding)
        // The toolbar must be the support action bar so the options menu is inflated into it.
        setSupportActionBar(lazyBinding.toolbar)

        ActivityUtils.enableBackCallback(this)

        // Each new state refreshes the favourite menu item
        disposables.add(
            viewModel.states().subscribe(
                { invalidateOptionsMenu() },
                StreamFunctions.MISSING_ERROR_HANDLER,
                StreamFunctions.NO_ACTION
            )
        )
        bindModelToView(this, viewModel, lazyBinding)
        bindScreenLogging(this, lazyBinding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.trainer_details_menu, menu)
        return true
    }

    override fun onDestroy() {
        // Clearing before super stops later state emissions from invalidating the menu of a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.favouriteAction -> {
                // Returning true consumes the tap. The icon changes only after the model emits a
                // new state.
                viewModel.eventS.accept(ToggleFavourite)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Assumes the model's current state is a TrainerDetailsState; any other type throws
        // ClassCastException. For example, isFavourite true gives the full heart and the
        // remove-from-favourites title.
        val isFavourite = (viewModel.states().currentValue() as TrainerDetailsState).isFavourite
        val iconRes =
            if (isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty
        val icon = getDrawable(iconRes)
        AppProviders.provideTranslator()
        val titleRes = if (isFavourite) {
            R.string.android_remove_from_favourites
        } else {
            R.string.android_add_to_favourites
        }
        // Strings come from the localized context when one is set, otherwise from the application.
        val context: ContextWrapper = LocalizedContext.current ?: AppProviders.provideApplication.application
        val title = context.getString(titleRes, *emptyArray<Any>())
        // If the menu has no favourite item, findItem gives null and nothing is changed.
        menu.findItem(R.id.favouriteAction)?.apply {
            setIcon(icon)
            setTitle(title)
        }

        return super.onPrepareOptionsMenu(menu)
    }

}
