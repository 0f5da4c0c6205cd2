/*
 * Shows one integration's details by building its screen in onCreate, adding it to the container,
 * binding it to the integration details model from AppProviders and sending its events to the
 * event logger.
 */
package com.talsatro.perfectgym.profile.integrations.details

import android.os.Bundle
import app.screen.bindScreen as bind
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import integration.details.IntegrationDetailsView as IntegrationDetailsScreen
import app.quanovio.bindScreenLog as bindLogger
import app.support.AnalyticsLogger as EventLogger

class IntegrationDetailsActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = IntegrationDetailsScreen(this)

        addToContainer(binding)
        bind(AppProviders.integrationDetails.model.value, binding)
        bindLogger(binding, AppProviders.eventLogger(this), EventLogger.Companion::toLogEvent)
    }
}
