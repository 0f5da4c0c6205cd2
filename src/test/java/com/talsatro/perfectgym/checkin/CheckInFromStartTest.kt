/*
 * Runs the QR check-in flow under Robolectric: it logs a family member in, builds each activity
 * from nextStartedActivity() right after the click that opens it, and waits on view state before
 * every click. The helpers work together: withText searches the window for a view by its text,
 * rows forces a RecyclerView layout so its children exist, and decoded turns a shown QR bitmap
 * back into text. Assertions then compare decoded codes, result texts and the AccessControl calls
 * recorded by the rule's server.
 */
package com.talsatro.perfectgym.checkin

import android.Manifest
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.AppServerRule
import com.talsatro.perfectgym.checkin.clubselection.CheckInClubSelectionActivity
import com.talsatro.perfectgym.checkin.qrcode.generator.CheckInGenerateQrCodeActivity
import com.talsatro.perfectgym.checkin.qrcode.scanner.CheckInScanQrCodeActivity
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.logInToHome
import com.talsatro.perfectgym.nextStartedActivity
import com.talsatro.perfectgym.waitFor
import gymserver.GymServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import qrscannerui.CheckInScanner

/**
 * QR check-in from the app's start, against the server stand-in: the parent's home opens the club choice and its code for
 * the club, whose image decodes to the code the stand-in handed out, and the child's; the scan screen has the stand-in
 * verify the parent's code, refuse a bad one and verify the child's for the child.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CheckInFromStartTest {
    /**
     * The rule owns the server whose calls list the assertions read.
     */
    @get:Rule
    val appServer = AppServerRule()

    @Test
    fun `a parent shows its and the child's codes for a club, and the scan has the stand-in verify them`() {
        logInToHome(GymServer.FAMILY_MEMBER_EMAIL)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val showCode = home.withText("Show my QR code")
        waitFor { showCode.isShown }
        showCode.performClick()
        // Built from the intent the showCode click started, so this line must follow that click.
        val clubSelection = Robolectric.buildActivity(CheckInClubSelectionActivity::class.java, nextStartedActivity()).setup().get()
        val clubs = clubSelection.requireViewById<RecyclerView>(R.id.clubListViewRecyclerView)
        // Rows are keyed by their club name text; if two rows shared a name, associateBy would
        // keep only the last.
        fun clubRows() = clubs.rows().associateBy { it.requireViewById<TextView>(R.id.clubItemName).text.toString() }
        // Comparing the key sets waits until all three clubs are bound, not just the first row.
        waitFor { clubRows().keys == setOf("City Centre", "Riverside", "North Park") }
        clubRows().getValue("Riverside").performClick()

        val generator = Robolectric.buildActivity(CheckInGenerateQrCodeActivity::class.java, nextStartedActivity()).setup().get()
        val own = generator.requireViewById<View>(R.id.qrContent)
        // The code's label shows with the code's image (a placeholder stands there without one).
        waitFor { own.requireViewById<TextView>(R.id.nameText).text.toString() == "Pat Parent" && own.requireViewById<View>(R.id.codeLabel).isShown }
        waitFor { generator.requireViewById<Toolbar>(R.id.toolbar).title == "Riverside" }
        // The decoded text, not the image, is kept and later given to the scanner.
        val ownCode = own.requireViewById<ImageView>(R.id.qrCodeImage).decoded()
        val family = generator.requireViewById<RecyclerView>(R.id.familyMembersList)
        // Exactly one row is expected, the child; the parent's own code sits in the qrContent view
        // instead.
        waitFor { family.rows().size == 1 }
        family.rows()[0].performClick()
        val sheet = generator.requireViewById<View>(R.id.familyMemberQrCodeLay)
        waitFor { sheet.requireViewById<TextView>(R.id.nameText).text.toString() == "Kim Parent" &&
            sheet.requireViewById<View>(R.id.codeLabel).visibility == View.VISIBLE }
        val kimsCode = sheet.requireViewById<ImageView>(R.id.qrCodeImage).decoded()
        // The codes must differ, or the later scans could not tell the parent's entry from the
        // child's.
        assertNotEquals(ownCode, kimsCode)
        // The prefix filter keeps only access-control calls in the order they were made, one for
        // each generated code.
        assertEquals(listOf("/AccessControl/GenerateQrCode", "/AccessControl/GenerateQrCodeForFamilyMember"),
            appServer.server.calls.filter { it.startsWith("/AccessControl/") })

        // The scan screen: the parent's own code lets in, a bad one is refused, and the child's lets the child in.
        home.withText("Scan a QR code").performClick()
        // Camera permission is granted before the scan activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(CheckInScanQrCodeActivity::class.java, nextStartedActivity()).setup().get()
        val result = scan.requireViewById<TextView>(R.id.resultText)
        // Feeds the parent's decoded text to the scanner.
        CheckInScanner.show(ownCode)
        waitFor { result.text.toString() == "Entry confirmed: 10" }
        CheckInScanner.show("not-a-club-code")
        waitFor { result.text.toString() == "Entry refused: InvalidCode" }
        val people = scan.requireViewById<RecyclerView>(R.id.familyMembersList)
        // The list order is Pat then Kim, so index 1 selects Kim before the child's code is shown.
        waitFor { people.rows().map { it.requireViewById<TextView>(R.id.familyMemberName).text.toString() } == listOf("Pat", "Kim") }
        people.rows()[1].performClick()
        CheckInScanner.show(kimsCode)
        waitFor { result.text.toString() == "Entry confirmed: 10" }
        // Only the last path segment is compared; the refused "not-a-club-code" still counts as a
        // verify call, which gives two plain verifies before the family-member one.
        assertEquals(listOf("VerifyClubEntranceByQrCode", "VerifyClubEntranceByQrCode", "VerifyClubEntranceByQrCodeForFamilyMember"),
            appServer.server.calls.filter { it.startsWith("/AccessControl/Verify") }.map { it.substringAfterLast('/') })
    }

    private fun Activity.withText(text: String): View {
        // Depth-first search of the view tree that returns the first TextView whose text matches
        // exactly.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        var found: View? = null
        // The lambda stores the match in found as a side effect, so waitFor retries the whole
        // search until the view appears.
        waitFor { found = find(window.decorView); found != null }
        return found!!
    }

    private fun RecyclerView.rows(): List<View> {
        // Zero measure specs and a fixed 1000 by 2000 layout make the list lay out its rows; rows
        // below that height may not be created and so would be missing.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** The text of the QR code that the image shows, read with zxing's reader as a clean code (without that hint it misses some). */
    private fun ImageView.decoded(): String {
        // The cast expects a BitmapDrawable; any other drawable throws ClassCastException.
        val bitmap = (drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Fills the array row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
