/*
 * Shows the registration form in a RegistrationView, bound to the registration presenter from
 * AppProviders, with a toolbar, back handling and analytics logging. It sets no bottom navigation.
 */
package com.talsatro.perfectgym.registration

import android.os.Bundle
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.quanovio.bindScreenLog
import app.registration.RegistrationView
import app.screen.bindScreen
import app.support.AnalyticsLogger
import support.enableBackCallback

class RegistrationActivity : EdgeToEdgeActivity() {

    private val binding by lazy {
        RegistrationView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(binding)
        setSupportActionBar(binding.toolbar)
        enableBackCallback()
        // The presenter is fetched at this point and not kept in a field, because nothing else in
        // the activity uses it.
        bindScreen(AppProviders.registrationPresenter.instance, binding)
        bindScreenLog(binding, AppProviders.analyticsLogger(this), AnalyticsLogger.Companion::toLogEvent)
    }
}
