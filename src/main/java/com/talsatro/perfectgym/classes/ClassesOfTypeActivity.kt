/*
 * Hosts a screen built around ClassesScreenView and an EventHub from AppProviders. In onCreate the
 * view is bound to that hub, to analytics logging, to the toolbar and to bottom navigation, and a
 * back callback is registered. Each onStart pushes a RefreshEvent into the hub.
 */
package com.talsatro.perfectgym.classes

import android.os.Bundle
import android.view.MenuItem
import app.activities.ObservableHolder
import app.classes2.ClassesScreenView
import app.classes2.RefreshEvent
import app.quanovio.bindScreenLog
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.screen.bindBottomNavigation
import app.screen.bindScreen
import app.support.AnalyticsLogger
import app.support.acceptValue
import app.support.enableBackCallback
import app.trainer3.bind

class ClassesOfTypeActivity : EdgeToEdgeActivity() {
    private val bindingLazy: Lazy<ClassesScreenView> = bind { ClassesScreenView(this) }
    private val viewModel: EventHub = AppProviders.provideClassesOfTypeModel()
    private val backCallback = ObservableHolder(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same lazily created view instance is passed to every binding below.
        setContentViewEdgeToEdge(bindingLazy.value)
        bindScreen(viewModel, bindingLazy.value)
        bindScreenLog(bindingLazy.value, AppProviders.provideAnalyticsLogger(this), AnalyticsLogger.mapper::toLogEvent)
        setSupportActionBar(bindingLazy.value.toolbar)
        enableBackCallback()
        bindBottomNavigation(bindingLazy.value.bottomNavigation)
        // Passing the activity as lifecycle owner ties this callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onStart() {
        super.onStart()
        // Sent in onStart rather than onCreate, so returning to the screen from another one
        // refreshes it too.
        viewModel.eventS.acceptValue(RefreshEvent)
    }

    /**
     * The toolbar home button goes through the back dispatcher, so it behaves like system back,
     * registered callbacks included. Returns false only when the item is neither home nor handled
     * by the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        } else if (!super.onOptionsItemSelected(item)) {
            return false
        }
        return true
    }
}
