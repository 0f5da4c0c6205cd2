/*
 * Shows the chosen contract. In onCreate the view is added, bound to a hub held by the app-wide
 * providers and wired to event logging. Every onStart then asks that hub to reload.
 */
package com.talsatro.perfectgym.profile.contracts.details

import android.os.Bundle
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.payment.CallApiChangeEvent
import app.payment.ContractDetailsView
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger
import app.support.acceptValue

/**
 * The chosen contract with its charges; asks for its data again each time it becomes visible (back from the
 * payment or management page too).
 */
class ContractDetailsActivity : EdgeToEdgeActivity() {

    /**
     * Read when the activity object is built, before onCreate. The cast to EventHub gives onStart
     * access to eventS.
     */
    private val presenter: EventHub = AppProviders.contractDetails.presenter.value as EventHub
    private val viewModel: ContractDetailsView by lazy { ContractDetailsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(viewModel)
        setSupportActionBar(viewModel.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, viewModel)
        ScreenLogBinder.bind(this, viewModel, AppProviders.loggerFactory(this), AnalyticsLogger::toLogEvent)
    }

    override fun onStart() {
        super.onStart()
        // Sent after super.onStart, and always after onCreate has done its binding, so the reload
        // reaches a hub that the view already listens to.
        presenter.eventS.acceptValue(CallApiChangeEvent.Reload)
    }
}
