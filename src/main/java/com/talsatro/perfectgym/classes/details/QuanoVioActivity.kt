/*
 * Hosts the class-details screen with a toolbar and back handling. The model is read from
 * AppProviders once, when the activity is constructed. That one instance is used by the binding in
 * onCreate and by the refresh sent in onStart. The layout is created lazily on its first use in
 * onCreate.
 */
package com.talsatro.perfectgym.classes.details

import android.os.Bundle
import android.view.MenuItem
import app.classes3.QuanoVioLayout
import app.classes3.ClassesRefreshEvent as RefreshEvent
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import app.support.acceptValue
import support.enableBackCallback

class QuanoVioActivity : EdgeToEdgeActivity() {

    private val dependencies = AppProviders.quanoVio.model.value
    /**
     * Lazy so the view is not built during construction, before the activity is ready to act as a
     * view Context.
     */
    private val layout by lazy { QuanoVioLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addToContainer(layout)
        setupToolbar(layout.toolbar)
        enableBackCallback()

        ScreenBinder.bind(this, dependencies, layout)
        ScreenLogBinder.bind(this, layout, AppProviders.provideEventLogger(this), AnalyticsLogger.Companion::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, layout.bottomNavigationBar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through the back dispatcher, so it takes the same path
            // as the system back action, including any registered callbacks.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Sends a refresh event each time the activity becomes visible again, for example on
        // returning from another screen, and not only on first creation.
        dependencies.eventS.acceptValue(RefreshEvent)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
