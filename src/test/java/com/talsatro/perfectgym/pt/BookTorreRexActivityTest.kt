/*
 * Runs the personal-training booking screen with fixed streams and a relay for the booking result
 * that the test pushes by hand. The shared helper books the only slot, confirms, and then feeds a
 * failure with the no-product code, returning the dialog that follows. The two tests differ only
 * in the feature settings passed in. With the products feature, the dialog offers Buy, which leads
 * to the products screen. Without it, the dialog has a single OK button that only closes it.
 */
package com.talsatro.perfectgym.pt

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.model.BottomNavigationModelFunction
import app.model.appModelOutput
import app.model.bookPersonalTrainingsModel
import app.model.requests.DataFailure
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.pt.trainer.book.BookTorreRexActivity
import inject.LazyProvider
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import support.ProviderFactory
import java.util.Locale

/** The PT slots screen when the server refuses a booking because the member lacks the training's product. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookTorreRexActivityTest {
    /**
     * The only slot the list shows. Its start time is passed unchanged into the Book event the
     * helper expects.
     */
    private val slot = TorreRexSlot("Personal training", "2026-12-14T10:00:00Z", 60, 1, "City Centre", 1, 3, 2, "Anna Nowak", null)
    /**
     * Has no first value, so the screen sees no booking result until the helper pushes the failure
     * after the booking is sent.
     */
    private val bookingResultS = BehaviorRelay.create<Any>()
    /**
     * Collects the app events, so each test can check the Book event and anything sent after it.
     */
    private val appEvents = mutableListOf<Any>()

    /** Books the screen's only slot and has the server refuse it for a lacking product; returns the dialog that opens. */
    private fun bookWithoutProduct(features: List<Any>): AlertDialog {
        // Only the feature settings stream changes between tests; every other stream stays fixed.
        useAppModelOutput(appModelOutput(mapOf(
            "personalTrainingsSlotsOfStartTimeS" to Observable.just(listOf(slot)),
            "isPtLoadingInProgressS" to Observable.just(false),
            "isBookingInProgressS" to Observable.just(false),
            "lastBookingResultS" to bookingResultS,
            "upcomingBookedTrainingS" to Observable.just(emptyList<Any>()),
            "boughtProductsS" to Observable.just(emptyList<Any>()),
            "featureSettingsS" to Observable.just(features),
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.provideTranslator = { Translator }
        AppProviders.analyticsLogger = { AnalyticsLogger(it) }
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        // Set last, so the presenter sees all the providers above in place.
        AppProviders.bookTorreRexPresenter = LazyProvider { ProviderFactory.hubOf(::bookPersonalTrainingsModel) }

        val activity = Robolectric.buildActivity(BookTorreRexActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.trainingsRecycler)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Child 0 is the only slot's row; its book button opens a confirmation dialog rather than
        // booking right away.
        list.getChildAt(0).requireViewById<View>(R.id.bookTrainingButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<Button>(R.id.confirmButton)!!.performClick()
        // Confirming sends exactly one Book event, built from the slot's fields.
        assertEquals(listOf(AppEvent.User.PersonalTrainings.Book(1, 2, 1, "2026-12-14T10:00:00Z")), appEvents)
        // The failure's code, UserDoesntHaveProductToBookTraining, is what selects the no-product
        // dialog. It arrives through the relay as if the server had answered.
        bookingResultS.accept(ValueHolder(DataFailure("No product", null, "UserDoesntHaveProductToBookTraining", false, null)))
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is now the one opened by the failure, not the earlier confirmation.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun `a company that sells products in the app offers to buy the lacking product, and Buy opens the products`() {
        // A single feature setting for PAYMENTS_PRODUCTS is what turns the dialog into a purchase
        // offer.
        val dialog = bookWithoutProduct(listOf(DbFeatureSetting(1, 0, true, DynamicFeature.PAYMENTS_PRODUCTS, 1)))
        assertEquals("Buy a product to book this training.", dialog.findViewById<TextView>(R.id.descriptionView)!!.text.toString())
        // In this dialog the confirm button acts as Buy.
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The Buy tap adds ChooseScreen for PRODUCTS after the Book event, and the dialog closes.
        assertEquals(AppEvent.User.ChooseScreen(Screen.PRODUCTS), appEvents.last())
    }

    @Test
    fun `otherwise the member is told to buy it at the club, and OK only closes the dialog`() {
        // With no feature settings, the dialog points the member to the club instead.
        val dialog = bookWithoutProduct(emptyList())
        assertEquals("Buy a product for this training at the club.", dialog.findViewById<TextView>(R.id.descriptionView)!!.text.toString())
        // The cancel button is hidden, so OK is the only choice.
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.cancelButton)!!.visibility)
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Only the earlier Book event is recorded: closing with OK sends nothing.
        assertEquals(1, appEvents.size)
    }
}
