/*
 * Sets up a FindMembershipEmailView in the same order as the companies activity. The view is added
 * first, then its toolbar becomes the action bar. Next the view is bound to its event hub and to
 * the analytics logger, and backListener joins the back dispatcher last.
 */
package com.talsatro.perfectgym.membership.find.email

import android.os.Bundle
import android.view.MenuItem
import app.activities.ObservableHolder
import app.quanovio.ScreenLogBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger
import app.screen.ScreenBinder
import app.membership.email.FindMembershipEmailView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub

class FindMembershipEmailActivity : EdgeToEdgeActivity() {

    val binding by lazy { FindMembershipEmailView(this) }

    private val backListener = ObservableHolder(this, 14)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding builds the view; the toolbar and binder calls below reuse
        // the same instance.
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this,
            (AppProviders.findMembershipEmailHub.delegate as Lazy<*>).value as EventHub,
            binding)
        ScreenLogBinder.bind(this,
            binding,
            AppProviders.analyticsLoggerProvider(this) as AnalyticsLogger,
            AnalyticsLogger.Companion::toLogEvent)
        // Added after all other setup, so as the newest callback it is tried first on back.
        onBackPressedDispatcher.addCallback(backListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up goes through the dispatcher rather than finishing the activity, so
                // backListener handles it exactly as it handles system back; the branch returns
                // true to mark the item consumed.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
