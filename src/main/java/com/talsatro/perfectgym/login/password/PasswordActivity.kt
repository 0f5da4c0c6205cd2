/*
 * Shows the password screen for the e-mail given before and binds it to the password model and to
 * analytics. The view must be in the container before its toolbar is set.
 */
package com.talsatro.perfectgym.login.password

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.ScreenLogBinder
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import login.PasswordScreenView

/**
 * The log-in step for a known account: the user types the password of the e-mail given before.
 */
class PasswordActivity : EdgeToEdgeActivity() {

    /**
     * Built lazily on first access in onCreate, once the activity can serve as a context.
     */
    val binding by lazy { PasswordScreenView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.getToolbar())
        // The password model comes from the app-wide providers, so it is not created or owned by
        // this activity.
        ScreenBinder.bind(this, AppProviders.passwordModel.model.value, binding)
        ScreenLogBinder.bind(this, binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
