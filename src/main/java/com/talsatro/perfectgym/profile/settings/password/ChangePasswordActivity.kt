/*
 * Hosts the change-password screen. The view comes from ChangePasswordFactory with argument 0.
 * onCreate adds it, sets its toolbar as the action bar and enables back. It then binds the view to
 * the providers' hub and to analytics logging.
 */
package com.talsatro.perfectgym.profile.settings.password

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.profile.ChangePasswordFactory
import app.profile.ChangePasswordView
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger

/**
 * Hosts the change-password screen (an e-mail with a reset link is requested) and joins it to
 * its hub and to event logging.
 */
class ChangePasswordActivity : EdgeToEdgeActivity() {

    private val presenter: EventHub = AppProviders.changePassword.presenter.value

    /**
     * The factory's result is cast, so a factory that returns another view type throws a
     * ClassCastException on first use in onCreate.
     */
    private val view: ChangePasswordView by lazy { ChangePasswordFactory(0, this)() as ChangePasswordView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        setSupportActionBar(view.toolbar)
        ActivityUtils.enableBackCallback(this)
        ScreenBinder.bind(this, presenter, view)
        ScreenLogBinder.bind(this, view, AppProviders.eventLoggerFactory(this), EventLogger.Companion::toLogEvent)
    }
}
