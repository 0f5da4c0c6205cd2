/*
 * Tests the referrals screen and the referral prize details screen, each on its real model with
 * fixed referral details from the app model. Both tests share one details value holding two prizes
 * and an invite rule. The list test can therefore tap a row, and the details test can pick one of
 * the same prizes by id. Providers common to both screens are set before each test; each test then
 * sets its own screen provider and builds the activity.
 */
package com.talsatro.perfectgym.profile

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.ReferralPrizeDetailsModelImpl
import app.model.ReferralsModelImpl
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.DbReferralsPrize
import com.talsatro.perfectgym.data.DbReferralsRule
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.talsatro.perfectgym.profile.referrals.ReferralsActivity
import com.talsatro.perfectgym.profile.referrals.prizedetails.ReferralPrizeDetailsActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory

/** The referrals screens: each activity joined to its model as the Application joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralsScreensTest {
    private val prizes = listOf(
        DbReferralsPrize(1, 0, false, "Water bottle", "A steel bottle", null),
        DbReferralsPrize(2, 0, false, "Free month", "One month of membership", null)
    )
    /**
     * Observable.just hands the same details to every subscriber, so one field serves both
     * screens.
     */
    private val details = Observable.just(DbReferralsDetails(prizes, DbReferralsRule(1, 0, false, "Invite", "Invite a friend")))

    @Before
    fun theApplicationsPart() {
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.eventLoggerFactory = { AnalyticsLogger(it) }
    }

    @Test
    fun referralsShowTheRuleAndThePrizesAndSendAReferralOrOpenATappedPrize() {
        val appEvents = mutableListOf<Any>()
        // The events list collects what the referrals screen sends, in order.
        useAppModelOutput(appModelOutput(mapOf("referrals.referralsDetailsS" to details, "referrals.referralsInProgressS" to Observable.just(false))), appEvents)
        AppProviders.referrals = ProviderFactory.create(ReferralsModelImpl)
        val activity = Robolectric.buildActivity(ReferralsActivity::class.java).setup().get()

        assertEquals("Invite", activity.requireViewById<TextView>(R.id.referralsRuleTitle).text.toString())
        val list = activity.requireViewById<RecyclerView>(R.id.referralsPrizesRecycler)
        // Laying the list out in a 1000 by 2000 box makes it create its rows, so both prize rows
        // can be read as children.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Water bottle", "Free month"), (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.prizeItemName).text.toString() })
        activity.requireViewById<TextView>(R.id.referralsSendButton).performClick()
        // Tapping the second row sends that prize's id, 2, not its position 1.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The send button's Generate comes first, then the prize choice.
        assertEquals(listOf(AppEvent.User.Referrals.Generate, AppEvent.User.Referrals.ChooseReferralPrizeDetails(2)), appEvents)
    }

    @Test
    fun prizeDetailsShowThePrizeOfTheChosenIdAmongTheLoadedPrizes() {
        val appModel = appModelOutput(mapOf(
            "referrals.referralsDetailsS" to details,
            "referrals.referralPrizeIdS" to Observable.just(2L)
        ))
        // No events are checked here, so the list passed in is not kept.
        useAppModelOutput(appModel, mutableListOf())
        AppProviders.referralPrizeDetails = ProviderFactory.create(ReferralPrizeDetailsModelImpl)
        val view = Robolectric.buildActivity(ReferralPrizeDetailsActivity::class.java).setup().get()

        // The id 2 from referralPrizeIdS selects Free month, the second loaded prize.
        assertEquals("Free month", view.requireViewById<TextView>(R.id.referralsPrizeDetailsName).text.toString())
        assertEquals("One month of membership", view.requireViewById<TextView>(R.id.referralsPrizeDetailsDescription).text.toString())
    }
}
