/*
 * Hosts the trainer list screen by binding a TrainersScreen view to the shared trainers presenter.
 * onCreate also sets the toolbar, back handling, analytics logging and bottom navigation. It then
 * sends an empty ChangeQuery, so the list starts with no search filter.
 */
package com.talsatro.perfectgym.pt.trainers

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.screen.bindBottomNavigation
import app.screen.bindScreen
import app.support.AnalyticsLogger
import support.enableBackCallback
import trainers.ChangeQuery
import trainers.TrainersScreen

class PtTrainersActivity : EdgeToEdgeActivity() {

    /**
     * Lazy, so the view is built only when onCreate first uses it and the activity context is
     * ready.
     */
    private val binding by lazy { TrainersScreen(this) }

    // Shared presenter held by the app-wide providers
    private val presenter = AppProviders.ptTrainersPresenter.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        enableBackCallback()
        // The view is bound before the initial ChangeQuery is sent, so results for that query
        // reach a view that is already connected.
        bindScreen(presenter, binding)
        bindScreenLog(binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
        bindBottomNavigation(binding.bottomNavigation)
        // Start with an empty search query
        presenter.eventS.accept(ChangeQuery(""))
    }
}
