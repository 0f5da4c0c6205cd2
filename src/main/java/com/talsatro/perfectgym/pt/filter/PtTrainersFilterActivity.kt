/*
 * Hosts the trainer club filter. onCreate adds the lazily built view, sets its toolbar as the
 * action bar and enables back. It then binds the shared presenter and analytics logging; no bottom
 * navigation is bound here.
 */
package com.talsatro.perfectgym.pt.filter

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.screen.bindScreen
import app.support.AnalyticsLogger
import support.enableBackCallback
import trainersfilter.PtTrainersFilterView

/**
 * Screen where the club of the personal trainers list is chosen.
 */
class PtTrainersFilterActivity : EdgeToEdgeActivity() {

    private val binding by lazy { PtTrainersFilterView(this) }

    // Shared presenter held by the app-wide providers
    private val presenter = AppProviders.ptTrainersFilterPresenter.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        enableBackCallback()
        // Binding comes after addToContainer, so the presenter drives a view that is already
        // shown.
        bindScreen(presenter, binding)
        bindScreenLog(binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
