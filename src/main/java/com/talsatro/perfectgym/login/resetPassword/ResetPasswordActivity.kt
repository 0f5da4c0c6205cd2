/*
 * Shows the request for a password reset link, bound to the reset-password model. The view is
 * attached first, and then its toolbar becomes the action bar.
 */
package com.talsatro.perfectgym.login.resetPassword

import android.os.Bundle
import app.base.ResetPasswordView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

/**
 * The user asks for a link to reset the password of the given e-mail.
 */
class ResetPasswordActivity : EdgeToEdgeActivity() {

    /**
     * Lazy, so the view is inflated with this activity as context at its first use in onCreate.
     */
    val binding by lazy { ResetPasswordView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.getToolbar())
        // The model is read from the providers at creation time, and events logged below go
        // through the same toLogEvent mapping as the other log-in screens.
        ScreenBinder.bind(this, AppProviders.resetPasswordModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
