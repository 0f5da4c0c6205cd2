/*
 * Opens the contracts list screen under Robolectric on two canned contracts with buying enabled.
 * It checks the rows the adapter holds, the events sent on opening and the event of the buy
 * button. Providers are set before the activity is built. The main looper is drained after
 * building and after the tap, so posted work has run before each assertion.
 */
package com.talsatro.perfectgym.profile.contracts

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.functions2.ContractRefreshTarget
import app.functions2.FullRemoteAccountContracts
import app.model.AppProviders
import app.model.appModelOutput
import app.model.contractsModelImpl
import app.model.useAppModelOutput
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.RemoteAccountContract
import e7.BoughtProductsAdapter
import e7.Contract
import e7.Header
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TimeSettings
import support.ProviderFactory
import java.time.ZoneOffset
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractsActivityTest {

    /**
     * Only id, name and status vary; the terms and dates are the same for every contract.
     */
    private fun contract(id: Long, name: String, status: String) =
        RemoteAccountContract(id, name, status, 0, 12, "49,90", "EUR", "2026-01-01T00:00:00Z", null, "2026-12-31T00:00:00Z", null, false)

    @Test
    fun theListShowsTheContractsByStatusAndTheBuyButtonBuysAContract() {
        val appEvents = mutableListOf<Any>()
        // Two contracts of different statuses, so the list groups them under two headers.
        useAppModelOutput(appModelOutput(mapOf(
            "contractsS" to Observable.just(listOf(contract(1, "Gold", "Current"), contract(2, "Silver", "Ended"))),
            "isBuyContractAvailable" to Observable.just(true)
        )), appEvents)
        AppProviders.provideApplication = ApplicationHolder(RuntimeEnvironment.getApplication())
        AppProviders.provideTranslator = { Translator }
        AppProviders.provideLocale = { Locale.UK }
        AppProviders.timeSettings = TimeSettings(ZoneOffset.UTC)
        AppProviders.loggerFactory = { AnalyticsLogger(it) }
        // The provider factory builds the list model from contractsModelImpl, so the screen runs
        // the real model over these streams.
        AppProviders.contracts = ProviderFactory.create(::contractsModelImpl)

        val activity = Robolectric.buildActivity(ContractsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The adapter's current list mixes header and contract rows; the test filters by row type
        // instead of laying out the views.
        val rows = (activity.requireViewById<RecyclerView>(R.id.contractsRecycler).adapter as BoughtProductsAdapter).currentList
        assertEquals(listOf("Gold", "Silver"), rows.filterIsInstance<Contract>().map { it.name })
        // One header per status, so two here.
        assertEquals(2, rows.filterIsInstance<Header>().size)
        // Sent on opening, in this order, before any tap.
        assertEquals(listOf<Any>(AppEvent.User.Account.Contract.CheckContractPurchaseAvailable,
            AppEvent.User.Refresh(FullRemoteAccountContracts.instance), AppEvent.User.Refresh(ContractRefreshTarget)), appEvents)

        val buy = activity.requireViewById<View>(R.id.buyContractButton)
        // Visible because the streams say buying is available.
        assertEquals(View.VISIBLE, buy.visibility)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppEvent.User.Account.Contract.BuyContract, appEvents.last())
    }
}
