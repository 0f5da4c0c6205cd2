/*
 * Hosts the referral prize details screen. onCreate obtains the screen from presenterLazy, sets it
 * as the content view and uses its toolbar as the action bar. It then enables edge-to-edge
 * drawing, binds the screen to the prize-details event hub, and attaches analytics logging built
 * from the logger factory and toLogEvent.
 */
package com.talsatro.perfectgym.profile.referrals.prizedetails

import android.os.Bundle
import app.screen.ScreenBinder
import delegates.Lazy
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import app.model.EventHub
import app.referrals.prize.ReferralsPrizeDetailsView
import app.classes2.ScreenProvider
import app.quanovio.ScreenLogBinder
import app.support.ActivityUtils
import app.support.AnalyticsLogger as EventLogger
import views.Lazies

class ReferralPrizeDetailsActivity : EdgeToEdgeActivity() {

    /**
     * Evaluated while the activity is constructed, so the hub's lazy value is forced before
     * onCreate runs. If that value is not an EventHub, the cast throws ClassCastException.
     */
    private val component: EventHub =
        (AppProviders.referralPrizeDetails.lazyHub as Lazy<*>).value as EventHub
    private val presenterLazy = Lazies.lazyOf(ScreenProvider(26, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = presenterLazy
        setContentScreen(screen.value as ReferralsPrizeDetailsView)
        setSupportActionBar((screen.value as ReferralsPrizeDetailsView).toolbar)
        ActivityUtils.enableEdgeToEdge(this)
        val presenter = screen.value as ReferralsPrizeDetailsView
        ScreenBinder.bind(this, component, presenter)
        ScreenLogBinder.bind(
            this,
            screen.value as ReferralsPrizeDetailsView,
            AppProviders.eventLoggerFactory.invoke(this),
            EventLogger.Companion::toLogEvent
        )
    }

    companion object {
        const val ZERO = 0
    }
}
