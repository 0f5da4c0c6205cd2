/*
 * Shows the participant list of a class. The participants model is fetched from AppProviders
 * inside onCreate. The lazily created ParticipantsLayout is added with its toolbar and back
 * callback, then bound to the model and to event logging. This screen binds no bottom navigation.
 */
package com.talsatro.perfectgym.classes.details.participants

import android.os.Bundle
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import classes.participants.ParticipantsScreen as ParticipantsLayout
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import support.enableBackCallback

class ClassesParticipantsActivity : EdgeToEdgeActivity() {

    private val layout by lazy { ParticipantsLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = AppProviders.classesParticipants.model.value

        addToContainer(layout)
        setupToolbar(layout.toolbar)
        enableBackCallback()

        ScreenBinder.bind(this, dependencies, layout)
        ScreenLogBinder.bind(this, layout, AppProviders.provideEventLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
