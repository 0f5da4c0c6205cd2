/*
 * Checks that ContractsScreen lists contracts under one header for each run of equal status, and
 * shows a fallback name for a blank one. It also checks that a tap sends ChooseContract, and that
 * the state's flags swap the buy button for the no-payment group. The screen is fed ContractsState
 * through accept. Results are read back from its recycler's adapter list and its laid-out rows.
 */
package e7

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.support.ApplicationHolder
import app.support.Translator
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.profile.contracts.ContractStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractsScreenTest {

    /**
     * Only id, name and status vary; status is raw text that the screen maps to a ContractStatus.
     */
    private fun contract(id: Long, name: String, status: String) =
        RemoteAccountContract(id, name, status, 0, 12, "49,90", "EUR", null, null, null, null, false)

    @Test
    fun contractsStandUnderOneHeaderPerStatusRunAndAContractTapChoosesIt() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        AppProviders.provideTranslator = { Translator }
        val screen = ContractsScreen(ContextThemeWrapper(app, R.style.AppTheme))
        val events = mutableListOf<Any>()
        screen.eventS.subscribe { events.add(it) }

        // Current contracts go under Active and Ended ones under Ended, and the second contract's
        // name is a single space. Only the third argument differs from the later state, and it
        // decides between the buy button and the no-payment group.
        screen.accept(ContractsState(listOf(contract(1, "Gold", "Current"), contract(2, " ", "Current"), contract(3, "Silver", "Ended")), false, true))

        val recycler = screen.requireViewById<RecyclerView>(R.id.contractsRecycler)
        assertEquals(
            listOf(Header("Active"), Contract(1, "Gold", ContractStatus.Current), Contract(2, " ", ContractStatus.Current),
                Header("Ended"), Contract(3, "Silver", ContractStatus.Ended)),
            (recycler.adapter as BoughtProductsAdapter).currentList
        )
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.buyContractButton).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.contractNoPaymentGroup).visibility)

        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Position 2 is the blank-named contract, after the header and Gold. Reading it needs a
        // laid-out view holder, which is why the recycler is measured and laid out first.
        val blankNamed = recycler.findViewHolderForAdapterPosition(2)!!.itemView
        // A blank name shows as Contract on screen, while the adapter item keeps the space.
        assertEquals("Contract", blankNamed.requireViewById<TextView>(R.id.contractItemName).text.toString())
        blankNamed.performClick()
        assertEquals(listOf<Any>(ContractEvent.ChooseContract(2)), events)

        // An empty list with the third flag false shows the no-payment group and hides the buy
        // button.
        screen.accept(ContractsState(emptyList(), false, false))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.contractNoPaymentGroup).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.buyContractButton).visibility)
    }
}
