/*
 * Hosts the screen view built by FindMembershipCompaniesScreen. onCreate adds the lazily built
 * view to the container and makes its toolbar the action bar. It then binds the view to a shared
 * event hub for screen logic and to the analytics logger. The toolbar up button and system back
 * both pass through the back dispatcher, where backListener is registered last.
 */
package com.talsatro.perfectgym.membership.find.companies

import android.os.Bundle
import android.view.MenuItem
import app.activities.ObservableHolder
import app.quanovio.ScreenLogBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger
import app.screen.ScreenBinder
import app.findmembership.FindMembershipCompaniesScreen
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub

class FindMembershipCompaniesActivity : EdgeToEdgeActivity() {

    /**
     * Built on first access, which happens in onCreate; every later use gets the same instance.
     */
    val binding by lazy { FindMembershipCompaniesScreen(this) }

    private val backListener = ObservableHolder(this, 12)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.getToolbar())
        ActivityUtils.enableBackCallback(this)
        // Reading value starts the hub's lazy initialisation if it has not run yet. Either cast
        // throws ClassCastException if the delegate is not a Lazy or its value is not an EventHub.
        ScreenBinder.bind(this,
            (AppProviders.findMembershipCompaniesHub.delegate as Lazy<*>).value as EventHub,
            binding)
        ScreenLogBinder.bind(this,
            binding,
            AppProviders.analyticsLoggerProvider(this) as AnalyticsLogger,
            AnalyticsLogger.Companion::toLogEvent)
        // The dispatcher calls the most recently added enabled callback first, so adding this last
        // in onCreate puts it ahead of callbacks added earlier.
        onBackPressedDispatcher.addCallback(backListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sends the toolbar home button into the same back dispatcher, so backListener handles
            // it like system back; handled items fall through to return true.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
