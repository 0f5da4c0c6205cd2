/*
 * Shows the member card under Robolectric over canned account, contract, club and family streams.
 * It checks which values fill the card and how tapping a family member swaps in theirs. The global
 * providers and model factory are set before the activity is built. The main looper is drained
 * after building and after each tap, so the bound views are current. The second test opens the
 * card with no data at all and only checks that the close button finishes the activity.
 */
package com.talsatro.perfectgym.profile.membercard

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.functions2.ContractRequest
import app.model.AppProviders
import app.model.appModelOutput
import app.model.memberCardModelImpl
import app.model.useAppModelOutput
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.RelationType
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory
import settings.TimeSettings
import java.time.ZoneOffset
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberCardActivityTest {

    /**
     * Every contract has id 1 and the same terms; only the name, the status and whether it is
     * additional vary.
     */
    private fun contract(name: String, status: String, isAdditional: Boolean) =
        RemoteAccountContract(1, name, status, 0, 12, "49,90", "EUR", "2026-01-01T00:00:00Z", null, "2026-12-31T00:00:00Z", null, isAdditional)

    @Test
    fun theCardShowsTheMembersCurrentContractAndATappedFamilyMembersCard() {
        val appEvents = mutableListOf<Any>()
        // The family member brings their own number and membership name; the card later shows club
        // 8, Riverside, for them.
        val child = DbFamilyMember(5, null, 1, "2020-01-01", null, "Ola", "Nowak", null, RelationType.values()[0], 40, false, 0, "M-1002", "Kids", "2026-06-30T00:00:00Z", 8)
        // The selected account points at club 7, and of the two current contracts only one is not
        // additional.
        useAppModelOutput(appModelOutput(mapOf(
            "userAccountS" to Observable.just(ValueHolder(DbAccount(1, 0, false, "anna@example.com", "Anna", "Nowak", null, null, null, null, true, null, null))),
            "selectedRemoteAccountS" to Observable.just(ValueHolder(RemoteAccountDetails(40, 1, 7, true, "Gym", null, 2, 400, "M-1001"))),
            "contractsS" to Observable.just(listOf(contract("Sauna", "Current", true), contract("Gold", "Current", false))),
            "currentFullListS" to Observable.just(listOf(DbClub(7, 0, 1, "Downtown", 52.0, 21.0, null, false, false, null, false),
                DbClub(8, 0, 1, "Riverside", 52.1, 21.0, null, false, false, null, false))),
            "familyMembersS" to Observable.just(listOf(child))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.memberCard = ProviderFactory.create(::memberCardModelImpl)

        val activity = Robolectric.buildActivity(MemberCardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
        // The membership shown is the main contract, not the additional one listed first; the home
        // club is club 7, looked up in the club list.
        assertEquals(listOf("Anna", "M-1001", "Gold", "Downtown"), listOf(text(R.id.memberFirstName), text(R.id.businessNumber), text(R.id.membership), text(R.id.homeClub)))
        // Opening sends only the contract refresh.
        assertEquals(listOf<Any>(AppEvent.User.Refresh(ContractRequest)), appEvents)

        val list = activity.requireViewById<RecyclerView>(R.id.familyMembersList)
        // Exact sizes make the list lay out and create its view holders, which the lookup by
        // position needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // One family member gives two items, and the family member sits at position 1.
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Every field now shows the family member's values, including club 8 as the home club.
        assertEquals(listOf("Ola", "M-1002", "Kids", "Riverside"), listOf(text(R.id.memberFirstName), text(R.id.businessNumber), text(R.id.membership), text(R.id.homeClub)))
        // The family label is visible while a family member's card is open.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.familyLabel).visibility)
    }

    @Test
    fun theCloseButtonLeavesTheCard() {
        // An empty stream map leaves the card with no data, yet the close button must still work.
        useAppModelOutput(appModelOutput(emptyMap()), mutableListOf())
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.memberCard = ProviderFactory.create(::memberCardModelImpl)
        val activity = Robolectric.buildActivity(MemberCardActivity::class.java).setup().get()

        activity.requireViewById<View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap finishes the activity.
        assertEquals(true, activity.isFinishing)
    }
}
