/*
 * Shows a ConfirmEmailView that has no action bar or back handling of its own. onCreate adds the
 * view, binds it to a lazily created event hub for screen logic, and binds it to the analytics
 * logger.
 */
package com.talsatro.perfectgym.membership.find.confirm

import android.os.Bundle
import app.quanovio.ScreenLogBinder
import app.support.AnalyticsLogger
import app.screen.ScreenBinder
import app.membership.confirm.ConfirmEmailView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub

class FindMembershipConfirmEmailActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val confirmEmailView: ConfirmEmailView = ConfirmEmailView(this)
        addToContainer(confirmEmailView)
        // Reading value on the Lazy initialises the hub on first use. A delegate or value of the
        // wrong type throws ClassCastException here.
        ScreenBinder.bind(this,
            (AppProviders.findMembershipConfirmEmailHub.delegate as Lazy<*>).value as EventHub,
            confirmEmailView)
        ScreenLogBinder.bind(this,
            confirmEmailView,
            AppProviders.analyticsLoggerProvider(this) as AnalyticsLogger,
            AnalyticsLogger.Companion::toLogEvent)
    }
}
