package com.talsatro.perfectgym.pt

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.AppProviders
import app.model.requests.Success
import app.support.ApplicationHolder
import app.support.Translator
import app.training.BookingConfirmation
import app.training.BookingSummary
import app.training.GalriDexWaitingState
import app.training.IdleBookingState
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.TorreRexSlot
import galridex.dialog.GalriDexDialogController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ui.dialog.BookingDialogEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalriDexDialogControllerTest {

    @Test
    fun theBookingDialogFollowsTheBookingFromConfirmationToSummaryAndClosesWhenIdle() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.US }
        val controller = GalriDexDialogController(ContextThemeWrapper(app, R.style.AppTheme), 0)
        val events = mutableListOf<Any>()
        controller.eventS.subscribe { events.add(it) }
        val slot = TorreRexSlot("Strength", "2026-12-14T10:00:00Z", 60, 1, "Downtown", 2, 3, 5, "Anna Nowak", null)

        controller.accept(BookingConfirmation(slot))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Book this training?", dialog.findViewById<TextView>(R.id.titleView)!!.text.toString())
        assertEquals("Anna Nowak", dialog.findViewById<TextView>(R.id.ptDetailsTrainerName)!!.text.toString())
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(BookingDialogEvent.Confirm), events)

        controller.accept(GalriDexWaitingState)
        assertEquals("Please wait", dialog.findViewById<TextView>(R.id.titleView)!!.text.toString())

        controller.accept(BookingSummary(Success(Unit), slot, null, 3))
        assertEquals("Training booked", dialog.findViewById<TextView>(R.id.titleView)!!.text.toString())
        assertEquals("You have 3 sessions left.", dialog.findViewById<TextView>(R.id.descriptionView)!!.text.toString())

        controller.accept(IdleBookingState)
        assertFalse(dialog.isShowing)
        assertTrue(shadowOf(dialog).hasBeenDismissed())
    }
}
