package com.talsatro.perfectgym.profile.edit

import android.os.Bundle
import app.dispatch2.EditProfileEvent
import app.dispatch2.EditProfileView
import app.support.subscribeWith
import io.reactivex.functions.Consumer
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger

/**
 * Hosts the edit-profile screen (the member's details and photo) and joins it to its hub and to
 * event logging.
 */
class EditProfileActivity : EdgeToEdgeActivity() {

    val eventHub: Lazy<EventHub> get() = AppProviders.editProfile.presenter

    private val view: EditProfileView by lazy { EditProfileView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, eventHub.value, view)
        ScreenLogBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
        // The header's back button closes the screen like the system back.
        view.eventS.ofType(EditProfileEvent.OnBackButtonEvent::class.java).subscribeWith(Consumer { onBackPressedDispatcher.onBackPressed() })
    }

}
