/*
 * Shows the contracts screen. onCreate adds the lazily built view, uses its toolbar as the action
 * bar, enables back handling and binds the view to the shared contracts presenter and to screen
 * logging. onStart reports ContractEvent.Opened to the presenter.
 */
package com.talsatro.perfectgym.profile.contracts

import android.os.Bundle
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger
import app.support.acceptValue
import e7.ContractEvent
import contracts.ContractsView

class ContractsActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.contracts.presenter.value as EventHub
    private val viewModel: ContractsView by lazy { ContractsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(viewModel)
        setSupportActionBar(viewModel.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, viewModel)
        ScreenLogBinder.bind(this, viewModel, AppProviders.loggerFactory(this), AnalyticsLogger::toLogEvent)
    }

    /**
     * onStart runs each time the screen becomes visible, not only on first creation. Opened is
     * therefore sent again after every return to this screen.
     */
    override fun onStart() {
        super.onStart()
        presenter.eventS.acceptValue(ContractEvent.Opened)
    }
}
