/*
 * Relays the platform's connectivity callbacks as booleans on one shared subject: onAvailable
 * emits true, and onLost emits false.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.support.acceptValue as onNext
import events.EventSubject

object NetworkStateCallback : ConnectivityManager.NetworkCallback() {

    val networkAvailable = EventSubject<Boolean>()

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        networkAvailable.onNext(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        networkAvailable.onNext(false)
    }
}
