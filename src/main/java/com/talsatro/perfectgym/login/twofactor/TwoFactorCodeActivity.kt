/*
 * Shows the screen for typing a two-factor code and binds it to the two-factor code model.
 * Analytics gets each of its events mapped by toLogEvent.
 */
package com.talsatro.perfectgym.login.twofactor

import android.os.Bundle
import app.auth.TwoFactorCodeView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

/**
 * The log-in step for an account with two-factor authentication: the user types the code.
 */
class TwoFactorCodeActivity : EdgeToEdgeActivity() {

    /**
     * The view is built lazily, on its first access in onCreate.
     */
    val binding by lazy { TwoFactorCodeView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        // The code model is taken from the app-wide providers when the activity is created, rather
        // than being built here.
        ScreenBinder.bind(this, AppProviders.twoFactorCodeModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
