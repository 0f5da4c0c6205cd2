/*
 * Hosts privacy settings. The view comes from ChangePasswordFactory with argument 4 and is cast to
 * PrivacySettingsView. onCreate adds it, sets its toolbar and enables back. It then binds the view
 * to the providers' hub and to analytics logging.
 */
package com.talsatro.perfectgym.profile.settings.privacy

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.profile.ChangePasswordFactory
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.ActivityUtils
import privacy.PrivacySettingsView
import app.support.AnalyticsLogger as EventLogger

/**
 * Hosts the privacy settings screen and joins it to its hub and to event logging.
 */
class PrivacySettingsActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.privacySettings.presenter.value

    private val view: PrivacySettingsView by lazy { ChangePasswordFactory(4, this)() as PrivacySettingsView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        // This view exposes its toolbar through a getToolbar() call rather than a property.
        setSupportActionBar(view.getToolbar())
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, view)
        ScreenLogBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
    }
}
