/*
 * Shows the two-factor setup screen with its secret and first-code entry, bound to the setup model
 * and to analytics. The view is attached first, then its toolbar is set as the action bar.
 */
package com.talsatro.perfectgym.login.twofactor

import android.os.Bundle
import app.auth.TwoFactorSetupScreen
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

/**
 * Setting up two-factor authentication: the screen shows the secret (QR code and key) and takes the
 * first code.
 */
class TwoFactorSetupActivity : EdgeToEdgeActivity() {

    /**
     * Lazy, so the view gets this activity as context when onCreate first reads it.
     */
    val binding by lazy { TwoFactorSetupScreen(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.getToolbar())
        // The setup model is separate from twoFactorCodeModel, so setting up and logging in with a
        // code run on different models.
        ScreenBinder.bind(this, AppProviders.twoFactorSetupModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
