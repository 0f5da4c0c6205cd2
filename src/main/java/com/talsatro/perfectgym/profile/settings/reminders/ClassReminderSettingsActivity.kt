/*
 * Hosts the class reminder settings. onCreate reads the model from the providers and adds the
 * lazily built view. It then sets up the toolbar and back handling, and binds the view to the
 * model and to event logging. The toolbar's home item is routed to the back dispatcher, so it
 * behaves like system back.
 */
package com.talsatro.perfectgym.profile.settings.reminders

import android.os.Bundle
import android.view.MenuItem
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.reminders.ui.ReminderSettingsView
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import support.enableBackCallback

/**
 * Class reminder settings: how long before a booked class its reminder comes.
 */
class ClassReminderSettingsActivity : EdgeToEdgeActivity() {

    private val layout by lazy { ReminderSettingsView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read inside onCreate rather than as a field, so the providers are first asked only once
        // the activity is being created.
        val dependencies = AppProviders.classReminderSettings.model.value

        addToContainer(layout)
        setupToolbar(layout.getToolbar())
        enableBackCallback()

        ScreenBinder.bind(this, dependencies, layout)
        ScreenLogBinder.bind(this, layout, AppProviders.provideEventLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
