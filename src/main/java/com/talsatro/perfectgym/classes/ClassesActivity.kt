/*
 * Shows the classes screen with a filter action in the toolbar menu and bottom navigation.
 * onCreate binds the classes model, screen logging and navigation, then sends an empty search
 * query. Each start sends a refresh, and each resume redraws the menu and sends a session event to
 * the session model. The filter icon is picked from the classes model's state each time the menu
 * is prepared.
 */
package com.talsatro.perfectgym.classes

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.classes2.ClassesScreenView
import classesui.FilterEvent
import classesui.RefreshEvent
import app.classes2.SearchQuery
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.EdgeToEdgeActivity as BindableActivity
import app.model.AppProviders as Providers
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.functions3.SessionSource
import app.support.AnalyticsLogger as EventLogger
import util.RxUtils

class ClassesActivity : BindableActivity() {
    private val classesViewModel = Providers.classes.model.value
    private val sessionViewModel = Providers.session.model.value
    private val binding: ClassesScreenView by lazy { ClassesScreenView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        ScreenBinder.bindModel(this, classesViewModel, binding)
        ScreenLogBinder.bind(this, binding, Providers.eventLogger(this), EventLogger.Companion::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, binding.bottomNavigation)
        setSupportActionBar(binding.toolbar)
        // A null query starts the screen with no search text applied.
        RxUtils.emit(classesViewModel.eventS, SearchQuery(null))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.classes_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.show_classes_filter_action -> RxUtils.emit(classesViewModel.eventS, FilterEvent)
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // blockingFirst waits on the calling thread for the first state emitted; hasFilters true
        // picks the icon with a dot.
        val filterIcon = getDrawable(if (classesViewModel.stateS().blockingFirst().hasFilters) R.drawable.ic_filter_dot else R.drawable.ic_filter)
        menu.findItem(R.id.show_classes_filter_action)?.icon = filterIcon
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Forces onPrepareOptionsMenu to run again so the filter icon follows the current filter
        // state.
        invalidateOptionsMenu()
        RxUtils.emit(sessionViewModel.eventS, SessionSource)
    }

    override fun onStart() {
        super.onStart()
        RxUtils.emit(classesViewModel.eventS, RefreshEvent)
    }
}
