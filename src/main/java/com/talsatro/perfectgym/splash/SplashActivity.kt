package com.talsatro.perfectgym.splash

import android.os.Bundle
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.services.PerfectGymFirebaseMessagingService
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.support.acceptValue
import app.support.enableEdgeToEdge
import app.support.subscribeWith

class SplashActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.splash_activity)
        // Startup begins as soon as the splash layout is shown.
        // A start from a push (its extras name a screen, as onStop reads them) opens the log-in, not the welcome.
        AppProviders.screenModelHolder().eventS.acceptValue(AppEvent.System.StartApplication(
                intent?.hasExtra("businessObjectScreenIdentifier") == true || intent?.hasExtra("NewRemoteAccountsCount") == true))
    }

    /**
     * The push extras are read in onStop, when the splash is leaving the screen, so the event is
     * sent after the app has moved on.
     */
    override fun onStop() {
        val extras = intent?.extras
        // This reads the same keys as the messaging service, so a push that launched the app is
        // treated like one that arrived while it was running.
        val screenToOpen = extras?.getString("businessObjectScreenIdentifier") ?: extras?.getString("NewRemoteAccountsCount")?.let { "NewRemoteAccountsCount" }
        val businessObjectId = extras?.getString("businessObjectId")?.toIntOrNull()
        val newRemoteAccountsCount = extras?.getString("NewRemoteAccountsCount")?.toIntOrNull() ?: 0
        // Forward the push that opened the app once the next screen is up
        if (screenToOpen != null) Observable.timer(500, TimeUnit.MILLISECONDS)
                .map { AppEvent.System.FirebasePush(null, screenToOpen, businessObjectId, newRemoteAccountsCount > 0) }
                .subscribeWith(PerfectGymFirebaseMessagingService.pushEvents)
        super.onStop()
    }
}
