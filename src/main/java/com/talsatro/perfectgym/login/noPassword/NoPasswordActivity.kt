/*
 * Shows the screen for creating a first password and binds it to the no-password model. The view
 * is added to the container before its toolbar becomes the action bar.
 */
package com.talsatro.perfectgym.login.noPassword

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import ui.nopassword.NoPasswordView

/**
 * The log-in step for an account without a password yet: the user creates the first one.
 */
class NoPasswordActivity : EdgeToEdgeActivity() {

    /**
     * The view is lazy, so it is created with this activity as context only when onCreate first
     * reads it.
     */
    val binding by lazy { NoPasswordView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        // The model comes from the app-wide providers and is read when onCreate runs, so the
        // screen's state is held outside this activity.
        ScreenBinder.bind(this, AppProviders.noPasswordModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
