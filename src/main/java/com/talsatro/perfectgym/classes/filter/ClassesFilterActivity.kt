/*
 * Hosts the classes filter screen. The filter model is read once, when the activity is
 * constructed. onCreate builds the ClassesFilterView, binds it to the model and the logger, and
 * registers a FilterBackCallback tied to this activity's lifecycle. The toolbar's up button goes
 * through the back dispatcher, so it reaches that callback too. Each onStart asks the model for
 * data by sending ClassesRequestSource.
 */
package com.talsatro.perfectgym.classes.filter

import android.os.Bundle
import android.view.MenuItem
import app.functions3.ClassesFilterView
import app.functions3.ClassesRequestSource
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import navigation.FilterBackCallback
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import app.support.acceptValue
import support.enableBackCallback

class ClassesFilterActivity : EdgeToEdgeActivity() {

    private val dependencies = AppProviders.classesFilter.model.value
    private val backHandler = FilterBackCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = ClassesFilterView(this)

        addToContainer(layout)
        setupToolbar(layout.toolbar)
        enableBackCallback()

        ScreenBinder.bind(this, dependencies, layout)
        ScreenLogBinder.bind(this, layout, AppProviders.provideEventLogger(this), AnalyticsLogger.Companion::toLogEvent)
        // Added last and bound to this activity's lifecycle. The dispatcher tries the most
        // recently added enabled callback first, and it drops this one when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backHandler)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen requests the data again.
        dependencies.eventS.acceptValue(ClassesRequestSource)
    }
}
