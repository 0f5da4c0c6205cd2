/*
 * Shows the request for a link that sets a password for a Facebook-made account. It binds to the
 * reset-password model and to analytics.
 */
package com.talsatro.perfectgym.login.resetPasswordFacebook

import android.os.Bundle
import app.adapters.ResetPasswordView
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger

/**
 * A member whose account was made with Facebook asks for a link to set a password for the given
 * e-mail; the model is the reset-password screen's.
 */
class ResetPasswordFacebookActivity : EdgeToEdgeActivity() {

    /**
     * This view type is imported from app.adapters, so it is a different class from the one
     * ResetPasswordActivity shows.
     */
    val binding by lazy { ResetPasswordView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        // The toolbar is reached through the view's inner binding rather than directly on the
        // view.
        setSupportActionBar(binding.binding.toolbar)
        // Binds to the same resetPasswordModel provider as ResetPasswordActivity, so both screens
        // send their events to the model from that one provider.
        ScreenBinder.bind(this, AppProviders.resetPasswordModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
