/*
 * Builds the NorsaLiaView screen, adds it to the container, sets up its toolbar and back handling,
 * then binds it to the shared model hub and sends its events to the event logger through the
 * analytics mapper.
 */
package com.talsatro.perfectgym.clubs.filter

import android.os.Bundle
import app.screen.bindScreen
import norsalia.NorsaLiaView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.support.AnalyticsLogger
import support.enableBackCallback

class NorsaLiaActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = NorsaLiaView(this)
        addToContainer(view)
        setupToolbar(view.getToolbar())
        enableBackCallback()
        bindScreen(AppProviders.norsaLiaModel.hub.value, view)
        bindScreenLog(view, AppProviders.eventLogger(this), (AnalyticsLogger.mapper)::toLogEvent)
    }

}
