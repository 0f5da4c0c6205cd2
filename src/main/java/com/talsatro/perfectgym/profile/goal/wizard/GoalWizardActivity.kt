/*
 * Hosts the goal wizard screen by taking the shared goal wizard model from AppProviders and
 * attaching a lazily built screen to the container. onCreate then binds the model to the screen,
 * sends screen events to the event logger and registers a back callback with the dispatcher. The
 * toolbar home button is turned into a dispatcher back press, so it takes the same path as system
 * back.
 */
package com.talsatro.perfectgym.profile.goal.wizard

import android.os.Bundle
import android.view.MenuItem
import app.screen.bindScreen as bind
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.goal2.GoalWizardScreen
import app.quanovio.bindScreenLog as bindLogger
import app.activities.ObservableHolder as BackCallback
import app.support.AnalyticsLogger as EventLogger
import util.setup

class GoalWizardActivity : EdgeToEdgeActivity() {

    private val viewModel = AppProviders.goalWizard.model.value
    /**
     * Lazy, so the screen is only built when onCreate first uses it, at which point the activity
     * can serve as its context.
     */
    private val binding: GoalWizardScreen by lazy { GoalWizardScreen(this) }

    private val navigationListener = BackCallback(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        setup()
        bind(viewModel, binding)
        bindLogger(binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
        // Registered with this activity as lifecycle owner, so the dispatcher only runs it while
        // the activity is started and drops it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, navigationListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes through the dispatcher, so navigationListener handles it like a system
            // back press; the item is then reported as consumed by returning true.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
