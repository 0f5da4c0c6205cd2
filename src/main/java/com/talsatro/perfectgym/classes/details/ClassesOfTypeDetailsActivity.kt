/*
 * Builds the class-details screen: it creates a QuanoVioLayout, turns on edge-to-edge drawing,
 * adds the layout to the container, then binds it to the shared quanoVio model, the event logger
 * and the bottom navigation bar.
 */
package com.talsatro.perfectgym.classes.details

import android.os.Bundle
import app.classes3.QuanoVioLayout
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import support.enableEdgeToEdge

class ClassesOfTypeDetailsActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is built in onCreate, where the activity can already serve as the view's
        // Context.
        val layout = QuanoVioLayout(this, 0)

        enableEdgeToEdge()
        addToContainer(layout)
        ScreenBinder.bind(this, AppProviders.quanoVio.model.value, layout)
        ScreenLogBinder.bind(this, layout, AppProviders.provideEventLogger(this), AnalyticsLogger.Companion::toLogEvent)
        ScreenBinder.bindBottomNavigation(this, layout.bottomNavigationBar)
    }
}
