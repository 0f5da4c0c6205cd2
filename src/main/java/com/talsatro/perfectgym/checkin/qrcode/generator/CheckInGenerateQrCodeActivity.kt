/*
 * Shows a check-in QR code and closes itself when the screen is captured. The window is marked
 * secure, and on Android 14 and later a screen capture callback, registered only while the
 * activity is started, sends a back press. Back presses from the system, the toolbar's home button
 * or the capture callback all go through the dispatcher to one callback that finishes the
 * activity.
 */
package com.talsatro.perfectgym.checkin.qrcode.generator

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import app.model.EdgeToEdgeActivity as BindableActivity
import app.model.AppProviders as Providers
import app.quanovio.ScreenLogBinder
import app.checkin.family.CheckInQrCodeView
import app.screen.ScreenBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger

class CheckInGenerateQrCodeActivity : BindableActivity() {

    private val viewModel = Providers.checkInGenerateQrCode.model.value
    private val binding = lazy { CheckInQrCodeView(this) }
    private val analyticsLogger = lazy { Providers.eventLogger(this) }
    /**
     * Enabled from creation, so every back press finishes the activity instead of running the
     * default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    /**
     * Assigned only in onStart on API 34 and later; onStop checks the same version, so it never
     * reads this while unset.
     */
    private lateinit var screenCaptureCallback: Activity.ScreenCaptureCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the QR code out of screenshots and screen recordings
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        addToContainer(binding.value)
        setSupportActionBar(binding.value.toolbar)
        ActivityUtils.setUpActionBar(this)
        ScreenBinder.bindModel(this, viewModel, binding.value)
        ScreenLogBinder.bind(this, binding.value, analyticsLogger.value, EventLogger.Companion::toLogEvent)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback = Activity.ScreenCaptureCallback { onBackPressedDispatcher.onBackPressed() }
            registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(screenCaptureCallback)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routed through the dispatcher so the home button reaches backPressedCallback and
                // finishes like a back press.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
