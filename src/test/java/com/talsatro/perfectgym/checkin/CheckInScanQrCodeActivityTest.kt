/*
 * Drives the QR check-in scanner activity under Robolectric on model outputs the test supplies.
 * Each test gives useAppModelOutput a map of named output streams, and the events the screen sends
 * are collected into appEvents. It then sets the AppProviders the activity reads, and only after
 * that builds the activity. Scanned codes are injected with CheckInScanner.show, and the main
 * looper is idled after each action so that posted view updates and emitted events are in place
 * before the assertions. The first test follows a check-in for the account and then for a family
 * member through the club's answer; the second covers a camera permission that needs a rationale
 * and a feature setting that hides family booking.
 */
package com.talsatro.perfectgym.checkin

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.v0_2
import app.model.AppProviders
import app.model.CheckInScanQrCodeModelFunction
import app.model.appModelOutput
import app.model.useAppModelOutput
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.checkin.qrcode.scanner.CheckInScanQrCodeActivity
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.RelationType
import com.talsatro.perfectgym.data.VerifyClubEntranceResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qrscannerui.CheckInScanner
import support.ProviderFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckInScanQrCodeActivityTest {

    @Test
    fun aScannedClubCodeIsCheckedForTheChosenPersonAndTheClubsAnswerShows() {
        // Receives every event the screen sends, in order; the assertions compare the whole list
        // or its last element, so that order matters.
        val appEvents = mutableListOf<Any>()
        // A subject rather than a completed Observable, so the test decides when the club's answer
        // arrives: nothing is shown until onNext is called.
        val results = PublishSubject.create<Any>()
        // The family member's id is 5, the id the family-member check-in event is expected to
        // carry; its first name is what the second list row shows.
        val member = DbFamilyMember(5, null, 1, "2020-01-01", null, "Ola", "Nowak", null, RelationType.values()[0], 40, false, 0, null, null, null, 7)
        // FAMILY_BOOKING is enabled here (true as the setting's third argument), which is why the
        // family list is read below; the second test passes false and expects the list hidden.
        useAppModelOutput(appModelOutput(mapOf(
            "userAccountS" to Observable.just(ValueHolder(DbAccount(1, 0, false, "anna@example.com", "Anna", "Nowak", null, null, null, null, true, null, null))),
            "familyMembersS" to Observable.just(listOf(member)),
            "featureSettingsS" to Observable.just(listOf(DbFeatureSetting(1, 0, true, DynamicFeature.FAMILY_BOOKING, 1))),
            "checkInResultS" to results,
            "isBusyS" to Observable.just(false)
        )), appEvents)
        // AppProviders is assigned directly, so each test sets its providers again, and it does so
        // before the activity is built so that setup already sees them.
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { java.util.Locale.US }
        AppProviders.comparatorProvider = v0_2(24)
        AppProviders.checkInScanQrCode = ProviderFactory.create(CheckInScanQrCodeModelFunction)
        // CAMERA is granted so the scanner path runs; the second test leaves it ungranted and asks
        // for a rationale instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        // The controller is kept, not just the activity, because the end of the test pauses and
        // resumes it.
        val controller = Robolectric.buildActivity(CheckInScanQrCodeActivity::class.java).setup()
        val activity = controller.get()
        // Runs what setup posted to the main looper, such as the first emissions of the model
        // outputs, before any code is scanned.
        shadowOf(Looper.getMainLooper()).idle()
        CheckInScanner.show("CLUB-7")
        shadowOf(Looper.getMainLooper()).idle()
        // With no family member chosen, the code is checked for the account itself, and this is
        // the only event sent so far.
        assertEquals(listOf(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser("CLUB-7")), appEvents)

        results.onNext(VerifyClubEntranceResult(true, "Welcome"))
        shadowOf(Looper.getMainLooper()).idle()
        val resultText = activity.requireViewById<TextView>(R.id.resultText)
        // An answer of true is shown with the confirmation prefix before the club's message; the
        // refused answer further down gets the refusal prefix instead.
        assertEquals("Entry confirmed: Welcome", resultText.text.toString())

        val list = activity.requireViewById<RecyclerView>(R.id.familyMembersList)
        // A RecyclerView creates no child views until it is measured and laid out, so the rows
        // cannot be read before this.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        // The account holder comes first and the family member second, so child 1 is the member
        // tapped next.
        assertEquals(listOf("Anna", "Ola"), (0 until list.childCount).map {
            list.getChildAt(it).requireViewById<TextView>(R.id.familyMemberName).text.toString() })
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        CheckInScanner.show("CLUB-8")
        shadowOf(Looper.getMainLooper()).idle()
        // Once the family member is chosen, a scan carries the code together with that member's
        // id, 5.
        assertEquals(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember("CLUB-8", 5), appEvents.last())

        results.onNext(VerifyClubEntranceResult(false, "NoAccess"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Entry refused: NoAccess", resultText.text.toString())
        activity.requireViewById<View>(R.id.resultCloseButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the result empties its text and hides the close button.
        assertEquals("", resultText.text.toString())
        assertFalse(activity.requireViewById<View>(R.id.resultCloseButton).isShown)

        // After a pause and resume (the permission dialog, another app) a scanned code is checked once.
        val checks = appEvents.size
        // Pausing and resuming the same activity must not double the reaction to a scan: the check
        // counts events, so two events for one code would fail it.
        controller.pause().resume()
        CheckInScanner.show("CLUB-9")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(checks + 1, appEvents.size)
    }

    @Test
    fun aCameraThatMayNotBeUsedLeadsToTheSettingsAndWithoutFamilyBookingOnlyTheAccountChecksIn() {
        // CAMERA is not granted here, and shouldShowRequestPermissionRationale is set true for it,
        // so the screen is expected to offer the settings button instead of scanning.
        val appEvents = mutableListOf<Any>()
        // The FAMILY_BOOKING setting is false, so the family list is expected hidden even though a
        // member is present; no check-in result or busy stream is supplied.
        useAppModelOutput(appModelOutput(mapOf(
            "userAccountS" to Observable.just(ValueHolder(DbAccount(1, 0, false, "anna@example.com", "Anna", "Nowak", null, null, null, null, true, null, null))),
            "familyMembersS" to Observable.just(listOf(DbFamilyMember(5, null, 1, "2020-01-01", null, "Ola", "Nowak", null, RelationType.values()[0], 40, false, 0, null, null, null, 7))),
            "featureSettingsS" to Observable.just(listOf(DbFeatureSetting(1, 0, false, DynamicFeature.FAMILY_BOOKING, 1)))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { java.util.Locale.US }
        AppProviders.comparatorProvider = v0_2(24)
        AppProviders.checkInScanQrCode = ProviderFactory.create(CheckInScanQrCodeModelFunction)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)

        val activity = Robolectric.buildActivity(CheckInScanQrCodeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.requireViewById<View>(R.id.familyMembersList).isShown)
        assertTrue(activity.requireViewById<View>(R.id.settingsButton).isShown)
        activity.requireViewById<View>(R.id.settingsButton).performClick()
        activity.requireViewById<View>(R.id.closeButton).performClick()
        // The two taps send OpenAppSettings and then ChooseScreen(Screen.UNKNOWN), in tap order,
        // with no check-in event between them.
        assertEquals(listOf(AppEvent.User.OpenAppSettings, AppEvent.User.ChooseScreen(Screen.UNKNOWN)), appEvents)
    }
}
