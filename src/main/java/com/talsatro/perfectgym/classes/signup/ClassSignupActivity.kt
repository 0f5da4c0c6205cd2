/*
 * Hosts the class sign-up screen: a lazily built ClassSignUpView is added to the container, bound
 * to the sign-up model and analytics screen logging, and given the toolbar. Back presses, from the
 * system or the toolbar home button, end in a callback that finishes the activity.
 */
package com.talsatro.perfectgym.classes.signup

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.quanovio.ScreenLogBinder
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.screen.ScreenBinder
import app.support.AnalyticsLogger
import app.support.enableBackCallback
import ui.classes.signup.ClassSignUpView

internal class ClassSignupActivity : EdgeToEdgeActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        addToContainer(viewModel)
        ScreenBinder.bind(this, presenter, viewModel)
        AppProviders.provideAnalyticsLogger(this).run {
            ScreenLogBinder.bind(this@ClassSignupActivity, viewModel, this, AnalyticsLogger.Companion::toLogEvent)
        }
        setupToolbar(viewModel.toolbar)
        enableBackCallback()
        // The dispatcher runs the most recently added callback first, so this one handles back
        // ahead of earlier ones.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button goes through the dispatcher, so it follows the same path as system
        // back.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private val viewModel: ClassSignUpView by lazy { ClassSignUpView(this) }

    private val presenter = AppProviders.provideClassSignupModel()

}
