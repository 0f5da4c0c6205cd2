/*
 * Renders a dialog saying the selected company does not use the app, and turns its button clicks
 * into events. It is a FrameLayout that inflates its own layout and implements StateEventHub.
 * State comes in through accept and renderState. Click streams go out through eventS, which is
 * shared by the OK button subscription made once in init and by the phone, email and map
 * subscriptions that render rebuilds on every call. contactClickSubscriptions must be cleared
 * before those are re-added, so that only the latest company info is wired to the views.
 */
package app.home

import adapters.FunctionAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.AppProviders
import app.model.StateEventHub
import app.support.ActivityHolder
import app.support.RxExtensions
import app.support.TextFormatter
import com.talsatro.perfectgym.data.CompanyAvailableInfo
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.DialogCompanyUnavailableBinding
import eh.f0_2
import io.reactivex.disposables.CompositeDisposable
import views.ViewClicks

class CompanyUnavailableView(
    context: Context
) : FrameLayout(context, null), StateEventHub {

    /**
     * Single sink for every event this view emits. Both the init subscription and each contact
     * subscription made by render deliver into it.
     */
    override val eventS = eg.e_2<Any>()
    private val binding = DialogCompanyUnavailableBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds only the contact subscriptions created by render. The OK button subscription from init
     * is never added here, so clearing this never detaches the OK button.
     */
    private val contactClickSubscriptions = CompositeDisposable()

    init {
        // Made once for the view's lifetime. The OK button's click stream does not depend on
        // company info, so it is never rebuilt.
        RxExtensions.subscribeWith(
            f0_2(
                ViewClicks.clicks(binding.companyUnavailableOkButton),
                FunctionAdapter(26, CompanyUnavailableEventMapper(3)),
                3
            ),
            eventS
        )
    }

    /**
     * The cast throws ClassCastException for any non-null value that is not a
     * CompanyUnavailableState. A null value renders nothing.
     */
    override fun accept(value: Any?) =
        renderState(value as CompanyUnavailableState?)

    /**
     * A null state leaves the view untouched. The two modes are exclusive: universal shows only
     * the OK button, and otherwise only the buttons row is shown. A null companyInfo keeps
     * whatever description and contacts were rendered before.
     */
    fun renderState(state: CompanyUnavailableState?) {
        state?.let {
            if (it.isUniversal) onShowUniversalViaCompanySelectionScreen() else onShowUniversal()
        }
        // render is a property initialized after the init block. renderState must therefore not be
        // reached during construction, where render would still be null.
        state?.companyInfo?.let(render)
    }

    private fun onShowUniversalViaCompanySelectionScreen() {
        binding.companyUnavailableButtonsLay.visibility = View.GONE
        binding.companyUnavailableOkButton.visibility = View.VISIBLE
    }

    private fun onShowUniversal() {
        binding.companyUnavailableButtonsLay.visibility = View.VISIBLE
        binding.companyUnavailableOkButton.visibility = View.GONE
    }

    /**
     * Each call replaces the click subscriptions of the phone, email and map views, so one click
     * emits one event however often the dialog is rendered.
     */
    private val render = { info: CompanyAvailableInfo ->
        AppProviders.ensureInitialized()
        // Uses the held context when there is one, otherwise the application's
        val appContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        binding.companyUnavailableDescription.text = TextFormatter.format(
            appContext.getString(R.string.android_company_not_using_app_description, info.companyName)
        )
        contactClickSubscriptions.clear()
        binding.companyUnavailablePhone.run {
            // A null phone only hides the view. The click subscription below is still added, so
            // every render keeps three contact subscriptions.
            visibility = if (info.homeClubPhone != null) View.VISIBLE else View.GONE
            // The click chain captures this call's info. Without the clear above, an older
            // subscription would still fire with stale company details alongside this one.
            contactClickSubscriptions.add(RxExtensions.subscribeWith(
                f0_2(
                    RxExtensions.materializeOnSignal(
                        f0_2(ViewClicks.clicks(this), FunctionAdapter(28, HomeClubContactMapper(info, 0)), 3)
                    ),
                    FunctionAdapter(29, CompanyUnavailableEventMapper(5)),
                    3
                ),
                eventS
            ))
        }
        binding.companyUnavailableEmail.run {
            visibility = if (info.homeClubEmail != null) View.VISIBLE else View.GONE
            contactClickSubscriptions.add(RxExtensions.subscribeWith(
                f0_2(
                    RxExtensions.materializeOnSignal(
                        f0_2(ViewClicks.clicks(this), HomeClubFunctionAdapter(HomeClubContactMapper(info, 2), 0), 3)
                    ),
                    HomeClubFunctionAdapter(CompanyUnavailableEventMapper(6), 1),
                    3
                ),
                eventS
            ))
        }
        binding.companyUnavailableMap.run {
            // The condition is written the other way round but gives the same rule as phone and
            // email: the view is visible only when homeClubLocation is non-null.
            visibility = if (info.homeClubLocation == null) View.GONE else View.VISIBLE
            contactClickSubscriptions.add(RxExtensions.subscribeWith(
                f0_2(
                    RxExtensions.materializeOnSignal(
                        f0_2(ViewClicks.clicks(this), FunctionAdapter(25, HomeClubContactMapper(info, 1)), 3)
                    ),
                    FunctionAdapter(27, CompanyUnavailableEventMapper(4)),
                    3
                ),
                eventS
            ))
        }
    }
}
