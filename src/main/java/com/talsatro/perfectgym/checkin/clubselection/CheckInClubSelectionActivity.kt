/*
 * Shows the list of clubs to choose from for check-in, with a toolbar and bottom navigation.
 * onCreate attaches the view and makes its toolbar the action bar, then binds the shared model,
 * screen event logging and bottom navigation to that same view.
 */
package com.talsatro.perfectgym.checkin.clubselection

import android.os.Bundle
import com.talsatro.perfectgym.clubs.ClubListView as CheckInClubSelectionView
import app.model.EdgeToEdgeActivity as BindableActivity
import app.model.AppProviders as Providers
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger

class CheckInClubSelectionActivity : BindableActivity() {

    private val viewModel = Providers.checkInClubSelection.model.value
    /**
     * Keeping the Lazy itself means every bindingLazy.value read returns the one view built on
     * first access.
     */
    private val bindingLazy = lazy { CheckInClubSelectionView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(bindingLazy.value)
        setSupportActionBar(bindingLazy.value.toolbar)
        ActivityUtils.setUpActionBar(this)
        ScreenBinder.bindModel(this, viewModel, bindingLazy.value)
        ScreenLogBinder.bind(this, bindingLazy.value, Providers.eventLogger(this), EventLogger.Companion::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, bindingLazy.value.bottomNavigation)
    }
}
