package com.talsatro.perfectgym.profile

import android.app.Application
import android.widget.TextView
import app.model.AppProviders
import app.model.ReferralPrizeDetailsModelImpl
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.DbReferralsPrize
import com.talsatro.perfectgym.data.DbReferralsRule
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.talsatro.perfectgym.profile.referrals.prizedetails.ReferralPrizeDetailsActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import support.ProviderFactory

/** The referral prize details screen: its activity, joined to its model as the Application joins them, shows the chosen prize of the loaded details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralPrizeDetailsScreenTest {
    @Test
    fun showsThePrizeOfTheChosenIdAmongTheLoadedPrizes() {
        val prizes = listOf(
            DbReferralsPrize(1, 0, false, "Water bottle", "A steel bottle", null),
            DbReferralsPrize(2, 0, false, "Free month", "One month of membership", null)
        )
        val appModel = appModelOutput(mapOf(
            "referrals.referralsDetailsS" to Observable.just(DbReferralsDetails(prizes, DbReferralsRule(1, 0, false, "Invite", "Invite a friend"))),
            "referrals.referralPrizeIdS" to Observable.just(2L)
        ))
        useAppModelOutput(appModel, mutableListOf())
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.eventLoggerFactory = { AnalyticsLogger(it) }
        AppProviders.referralPrizeDetails = ProviderFactory.create(ReferralPrizeDetailsModelImpl)
        val view = Robolectric.buildActivity(ReferralPrizeDetailsActivity::class.java).setup().get()

        assertEquals("Free month", view.requireViewById<TextView>(R.id.referralsPrizeDetailsName).text.toString())
        assertEquals("One month of membership", view.requireViewById<TextView>(R.id.referralsPrizeDetailsDescription).text.toString())
    }
}
