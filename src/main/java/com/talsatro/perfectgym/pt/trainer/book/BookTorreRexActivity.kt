/*
 * Shows the trainer booking screen by building a TrainingsView and binding it to the shared
 * booking presenter from AppProviders. In onCreate the view is added to the container first, so
 * the screen binder, the analytics logger, the toolbar and the bottom navigation all act on a view
 * that is already in place.
 */
package com.talsatro.perfectgym.pt.trainer.book

import android.os.Bundle
import app.booking.state.TrainingsView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.screen.bindBottomNavigation
import app.screen.bindScreen
import app.support.AnalyticsLogger
import support.enableBackCallback

class BookTorreRexActivity : EdgeToEdgeActivity() {

    /**
     * Built lazily because the view needs the activity as its context, and that is only ready once
     * onCreate runs.
     */
    private val binding by lazy { TrainingsView(this) }

    // Shared presenter held by the app-wide providers
    private val presenter = AppProviders.bookTorreRexPresenter.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        bindScreen(presenter, binding)
        bindScreenLog(binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
        setSupportActionBar(binding.toolbar)
        enableBackCallback()
        bindBottomNavigation(binding.bottomNavigation)
    }
}
