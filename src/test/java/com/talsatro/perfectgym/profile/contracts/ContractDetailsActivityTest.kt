/*
 * Drives the contract details screen under Robolectric against a canned model output and records
 * the app events it sends. Each UI test goes through open, which installs the streams and the
 * global providers. It then builds the activity through create, start and resume and drains the
 * main looper. click likewise drains the looper after each tap, so the resulting events are in the
 * list before asserting. The last test calls the visibility and charge-mapping rules directly,
 * without a screen.
 */
package com.talsatro.perfectgym.profile.contracts

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.functions2.ContractRefreshTarget
import app.functions2.FullRemoteAccountContracts
import app.model.AppProviders
import app.model.ContractDetailsRules
import app.model.appModelOutput
import app.model.contractDetailsModelImpl
import app.model.useAppModelOutput
import app.quanovio.ChargeMapper
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.Charges
import com.talsatro.perfectgym.data.ContractCharge
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.profile.contracts.details.ContractDetails.ChargesVisibility
import com.talsatro.perfectgym.profile.contracts.details.ContractDetailsActivity
import com.talsatro.perfectgym.widget.ContractCharges.PaymentState
import com.talsatro.perfectgym.widget.ItemWithHeader
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import settings.TimeSettings
import support.ProviderFactory
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractDetailsActivityTest {

    /**
     * Fixed day that the due dates below are offset from.
     */
    private val today = LocalDate.of(2026, 12, 13)

    /**
     * Every charge belongs to contract 1, is unpaid (ToPay) and in euros; only id, amount and due
     * date vary.
     */
    private fun charge(id: Long, amount: String, dueDate: LocalDate) =
        ContractCharge(id, 1, BigDecimal(amount), dueDate, PaymentStatus.ToPay, "EUR")

    /** The details screen of contract 1 (Gold) with these charges, contract payments on; app events land in the list. */
    private fun open(charges: Charges, appEvents: MutableList<Any>): ContractDetailsActivity {
        // The selected contract id emits no selection first and then 1, so the screen must follow
        // a change of selection to show contract 1.
        useAppModelOutput(appModelOutput(mapOf(
            "contractsS" to Observable.just(listOf(RemoteAccountContract(1, "Gold", "Current", 0, 12, "49.90", "EUR",
                "2026-01-01T00:00:00Z", null, "2026-12-31T00:00:00Z", "Downtown", false))),
            "selectedContractIdS" to Observable.just(ValueHolder<Long?>(null), ValueHolder(1L)),
            "chargesS" to Observable.just(charges),
            "featureSettingsS" to Observable.just(listOf(DynamicFeature.PAYMENTS_CONTRACT))
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.loggerFactory = { AnalyticsLogger(it) }
        // The provider factory builds the details model from contractDetailsModelImpl, so the
        // screen runs the real model over the canned streams.
        AppProviders.contractDetails = ProviderFactory.create(::contractDetailsModelImpl)
        val activity = Robolectric.buildActivity(ContractDetailsActivity::class.java).setup().get()
        // Draining the main looper runs the work the streams post, so the views hold the data
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDetailsShowTheContractAndItsUnpaidChargeWhichIsPaidAndTheContractManagedFromThem() {
        val appEvents = mutableListOf<Any>()
        // A single charge three days before the fixed day, passed as the only list, lands in the
        // outstanding section.
        val activity = open(Charges(listOf(charge(7, "49.90", today.minusDays(3)))), appEvents)

        assertEquals("Gold", activity.requireViewById<ItemWithHeader>(R.id.contractName).text)
        assertEquals("Downtown", activity.requireViewById<ItemWithHeader>(R.id.contractClub).text)
        val outstanding = activity.requireViewById<View>(R.id.outstandingCharges)
        assertEquals(View.VISIBLE, outstanding.visibility)
        // UK locale puts the euro sign before the amount; startsWith leaves room for any text that
        // follows it.
        assertTrue(outstanding.requireViewById<TextView>(R.id.chargePaymentText).text.startsWith("€49.90"))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.upcomingCharges).visibility)
        // These three events are sent on opening alone, in this order, before any tap.
        assertEquals(listOf<Any>(AppEvent.User.Account.Contract.RefreshPaymentStatus,
            AppEvent.User.Refresh(FullRemoteAccountContracts.instance), AppEvent.User.Refresh(ContractRefreshTarget)), appEvents)

        // With no upcoming charge, paying sends its event straight away without asking.
        click(outstanding.requireViewById<View>(R.id.chargePaymentButton))
        assertEquals(AppEvent.User.Account.Contract.PayOffOutstanding, appEvents.last())
        click(activity.requireViewById<View>(R.id.manageContractButton))
        assertEquals(AppEvent.User.Account.Contract.ManageContract, appEvents.last())
    }

    @Test
    fun payingTheOutstandingChargeWhileAnotherIsUpcomingAsksFirstAndCanPayThemAll() {
        val appEvents = mutableListOf<Any>()
        // The second list holds an upcoming charge eighteen days ahead, next to the overdue one.
        val activity = open(Charges(listOf(charge(7, "49.90", today.minusDays(3))), listOf(charge(8, "49.90", today.plusDays(18)))), appEvents)

        // With an upcoming charge present, the tap asks first: a dialog shows and no pay event is
        // sent yet.
        click(activity.requireViewById<View>(R.id.outstandingCharges).requireViewById<View>(R.id.chargePaymentButton))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(false, appEvents.contains(AppEvent.User.Account.Contract.PayOffOutstanding))
        // The dialog's pay-all button sends the event covering both outstanding and upcoming
        // charges, and closes the dialog.
        click(dialog.findViewById<View>(R.id.contractDialogPayAll)!!)
        assertEquals(AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming, appEvents.last())
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun aChargesBannerShowsWhileSomethingIsToPayItsButtonWhereContractsArePaidInTheAppAndItsStatusFromTheCharges() {
        // One amount still in progress, and one empty amount with no date and nothing to pay.
        val due = AccumulatedCharges(BigDecimal("49.90"), today, PaymentStatus.InProgress, "EUR")
        val nothing = AccumulatedCharges(BigDecimal("0.00"), null, PaymentStatus.NothingToPay)
        // The second argument decides only whether the buttons show. With nothing to pay, the
        // banner is hidden whatever that argument is.
        assertEquals(listOf(ChargesVisibility.VISIBLE_WITH_BUTTONS, ChargesVisibility.VISIBLE_NO_BUTTONS, ChargesVisibility.INVISIBLE),
            listOf(ContractDetailsRules.visibility(due, true), ContractDetailsRules.visibility(due, false), ContractDetailsRules.visibility(nothing, true)))
        // Each payment status maps to its own widget state; only the status varies, copied onto
        // the same due charges.
        assertEquals(listOf(PaymentState.IN_PROGRESS, PaymentState.FAILURE, PaymentState.PAID, PaymentState.PAY),
            listOf(PaymentStatus.InProgress, PaymentStatus.Failed, PaymentStatus.SucceedConfirmed, PaymentStatus.ToPay)
                .map { ChargeMapper.map(due.copy(paymentStatus = it), true).paymentState })
    }
}
