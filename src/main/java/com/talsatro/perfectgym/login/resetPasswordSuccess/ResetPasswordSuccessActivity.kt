/*
 * Shows the confirmation that the reset link was sent, bound to its own model and to analytics.
 * The view is added before its toolbar becomes the action bar.
 */
package com.talsatro.perfectgym.login.resetPasswordSuccess

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.resetpassword.ResetPasswordSuccessView
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

/**
 * The reset link was sent: the user opens the mail app or asks for the link again.
 */
class ResetPasswordSuccessActivity : EdgeToEdgeActivity() {

    /**
     * Lazy, so the view is created with this activity as context only when onCreate first uses it.
     */
    val binding by lazy { ResetPasswordSuccessView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        // The model comes from the app-wide providers, so its state is held outside this activity
        // and survives its recreation.
        ScreenBinder.bind(this, AppProviders.resetPasswordSuccessModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
