/*
 * Shows a club's opening hours. It binds the view to the opening hours view model and to analytics
 * logging, and it finishes the activity when the view emits a close action.
 */
package com.talsatro.perfectgym.clubs.details

import android.os.Bundle
import app.quanovio.logWith
import app.support.AnalyticsLogger
import app.support.enableEdgeToEdge
import app.screen.ScreenBinder
import app.clubs.details.CloseScreenAction
import app.clubs.details.OpeningHoursView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity

class OpeningHoursActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val view = OpeningHoursView(this)

        addToContainer(view)
        // The view model is fetched from its provider here rather than stored, because only this
        // binding uses it.
        ScreenBinder.bind(this, AppProviders.openHoursViewModel.instance.value, view)
        // The close icon goes back to the club that opened the hours.
        view.eventS.ofType(CloseScreenAction::class.java).subscribe { finish() }
        logWith(this, view, AppProviders.logger(this), AnalyticsLogger.mapper::toLogEvent)
    }
}
