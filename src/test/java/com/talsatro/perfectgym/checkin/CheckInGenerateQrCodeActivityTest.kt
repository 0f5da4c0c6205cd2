/*
 * Checks the QR code screens against a fixed app model. useAppModelOutput gives the screens the
 * named streams and collects the events they send into appEvents. The generate screen shows the
 * club's name and the user's code and sends a request for the user's code. For a tapped family
 * member it also sends a request for that member's code and opens and closes the member's bottom
 * sheet. The club selection screen lists the clubs with favourites first and sends the user's code
 * request for the tapped club. AppProviders are filled before the activity is built.
 */
package com.talsatro.perfectgym.checkin

import android.app.Application
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.checkInClubSelectionModel
import app.model.appModelOutput
import app.model.checkInGenerateQrCodeModel
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.checkin.clubselection.CheckInClubSelectionActivity
import com.talsatro.perfectgym.checkin.qrcode.generator.CheckInGenerateQrCodeActivity
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.QrCodeData
import com.talsatro.perfectgym.data.RelationType
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.ProviderFactory
import settings.TimeSettings
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInGenerateQrCodeActivityTest {

    @Test
    fun showsTheUsersCodeForTheClubAndAsksForAFamilyMembersCode() {
        val appEvents = mutableListOf<Any>()
        // The member's id 5 and the value 40 reappear in the expected
        // CheckInFamilyMemberGenerateQrCode events.
        val member = DbFamilyMember(5, null, 1, "2020-01-01", null, "Ola", "Nowak", null, RelationType.values()[0], 40, false, 0, null, null, null, 7)
        // Each key names an app model output stream that the screens read, and appEvents collects
        // what they send.
        useAppModelOutput(appModelOutput(mapOf(
            "selectedClubIdS" to Observable.just(ValueHolder(7L)),
            "currentFullListS" to Observable.just(listOf(DbClub(7, 0, 1, "Downtown", 52.0, 21.0, null, false, false, null, false))),
            "userQrCodeDataS" to Observable.just(ValueHolder(QrCodeData("USER-1", Instant.now().plusSeconds(30), false))),
            "userAccountS" to Observable.just(ValueHolder(DbAccount(1, 0, false, "anna@example.com", "Anna", "Nowak", null, null, null, null, true, null, null))),
            "familyMembersS" to Observable.just(listOf(member)),
            "fmQrCodeDataS" to Observable.just(ValueHolder(QrCodeData("MEMBER-5", Instant.now().plusSeconds(30), false)))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        // The generate screen's model comes from checkInGenerateQrCodeModel through
        // ProviderFactory.
        AppProviders.checkInGenerateQrCode = ProviderFactory.create(::checkInGenerateQrCodeModel)

        val activity = Robolectric.buildActivity(CheckInGenerateQrCodeActivity::class.java).setup().get()
        // Idling the main looper runs the posted work, so the views show the streams' values.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Downtown", activity.requireViewById<Toolbar>(R.id.toolbar).title)
        val own = activity.requireViewById<android.view.View>(R.id.qrContent)
        assertEquals("Anna Nowak", own.requireViewById<TextView>(R.id.nameText).text.toString())
        assertNotNull(own.requireViewById<ImageView>(R.id.qrCodeImage).drawable)
        // Tapping the user's code image sends CheckInUserGenerateQrCode for club 7, the first
        // expected event.
        own.requireViewById<ImageView>(R.id.qrCodeImage).performClick()

        val list = activity.requireViewById<RecyclerView>(R.id.familyMembersList)
        // Layout is forced so that the list creates its row before it is tapped.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.requireViewById<android.view.View>(R.id.familyMemberQrCodeLay)
        sheet.requireViewById<ImageView>(R.id.qrCodeImage).performClick()
        // The member's code is asked for twice: once on choosing the row and once on tapping the
        // sheet's image.
        assertEquals(listOf(AppEvent.User.CheckInUserGenerateQrCode(7), AppEvent.User.CheckInFamilyMemberGenerateQrCode(7, 5, 40),
            AppEvent.User.CheckInFamilyMemberGenerateQrCode(7, 5, 40)), appEvents)
        // The sheet is expanded after a member is chosen.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
        assertEquals("Ola Nowak", sheet.requireViewById<TextView>(R.id.nameText).text.toString())

        sheet.requireViewById<ImageView>(R.id.closeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The close button hides the sheet.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).state)
    }

    @Test
    fun theClubSelectionListsTheMembershipClubsAndAsksForTheChosenClubsCode() {
        val appEvents = mutableListOf<Any>()
        useAppModelOutput(appModelOutput(mapOf(
            "currentFullListS" to Observable.just(listOf(DbClub(7, 0, 1, "Downtown", 52.0, 21.0, null, false, false, null, false),
                DbClub(8, 0, 1, "Riverside", 52.1, 21.0, null, false, false, null, false))),
            "unitsS" to Observable.just(Units()),
            "favouriteClubS" to Observable.just(setOf(8L))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.eventLogger = { AnalyticsLogger(it) }
        // The club selection screen also needs the bottom navigation model.
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        AppProviders.checkInClubSelection = ProviderFactory.create(::checkInClubSelectionModel)

        val activity = Robolectric.buildActivity(CheckInClubSelectionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.requireViewById<RecyclerView>(R.id.clubListViewRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Riverside", "Downtown"), rows.map { it.requireViewById<TextView>(R.id.clubItemName).text.toString() })
        // The second row is Downtown, club 7, so its id goes into the request event.
        rows[1].performClick()
        assertEquals(listOf(AppEvent.User.CheckInUserGenerateQrCode(7)), appEvents)
    }
}
