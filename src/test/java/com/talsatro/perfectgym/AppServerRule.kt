package com.talsatro.perfectgym

import android.content.Intent
import android.os.Looper
import androidkeystore.AndroidKeyStoreProvider
import gymserver.GymServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A start of the real Application against the server stand-in: the keystore stand-in installed, the app pointed at the server. */
class AppServerRule : ExternalResource() {
    val server = GymServer()

    override fun before() {
        AndroidKeyStoreProvider.install()
        server.start()
        System.setProperty("perfectgym.baseUrl", server.baseUrl)
    }

    override fun after() = server.stop()
}

/** The next activity that the app starts, while the main looper runs; [waits] steps of 25 ms at most. */
fun nextStartedActivity(waits: Int = 600): Intent {
    val application = shadowOf(RuntimeEnvironment.getApplication())
    repeat(waits) {
        shadowOf(Looper.getMainLooper()).idle()
        application.nextStartedActivity?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("no screen was opened")
}
