/*
 * Shows the class-rating screen: onCreate builds a RateClassView, adds it to the container, sets
 * up its toolbar and back handling, then binds it to the rating model.
 */
package com.talsatro.perfectgym.classes.rating

import android.os.Bundle
import app.classes.rating.RateClassView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.screen.ScreenBinder
import app.support.enableBackCallback

internal class RateClassActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RateClassView(this).let {
            addToContainer(it)
            setupToolbar(it.toolbar)
            enableBackCallback()
            ScreenBinder.bind(this, presenter, it)
        }
    }

    /**
     * Created with the activity, so it already exists when onCreate binds it.
     */
    private val presenter = AppProviders.provideRateClassModel()
}
