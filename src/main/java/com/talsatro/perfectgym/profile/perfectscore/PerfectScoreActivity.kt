/*
 * Hosts the perfect score screen by wiring the shared model from AppProviders to a lazily built
 * view, the event logger, the toolbar and a back callback. The toolbar home button is turned into
 * a dispatcher back press, so it follows the same path as system back.
 */
package com.talsatro.perfectgym.profile.perfectscore

import android.os.Bundle
import android.view.MenuItem
import app.screen.bindScreen as bind
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog as bindLogger
import navigation.BackCallback
import ui.perfectscore.PerfectScoreView
import app.support.AnalyticsLogger as EventLogger
import util.setup

class PerfectScoreActivity : EdgeToEdgeActivity() {

    private val viewModel = AppProviders.perfectScore.model.value
    private val binding: PerfectScoreView by lazy { PerfectScoreView(this) }

    private val backListener = BackCallback(this, 8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        setup()
        bind(viewModel, binding)
        bindLogger(binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)

        // This callback is added without a lifecycle owner, so the dispatcher keeps it registered
        // until it is removed and does not tie it to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(backListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is handled by backListener through the dispatcher and is reported as consumed.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
