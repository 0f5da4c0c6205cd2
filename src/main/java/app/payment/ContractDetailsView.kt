/*
 * A contract-details screen that inflates its layout, turns user gestures and child-widget events
 * into one stream of ContractDetailsEvent, and renders each incoming ContractDetailsState into
 * labelled fields, two charge lists and a dialog. Every input source (pull-to-refresh, both
 * ChargesView widgets, the DetailsController's dialog events and the manage button) is mapped to a
 * screen event and pushed into eventS. State flows the other way through accept, which rewrites
 * the text fields, charge-list visibility, dialog and refresh spinner on each call. The controller
 * and the event subject are both created before the init block, which subscribes to them.
 */
package app.payment

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ContractViews
import app.calendar.ChargesDetailsEvent
import app.calendar.ChargesRetryEvent
import app.calendar.ReloadEvent
import app.quanovio.ChargeMapper
import app.quanovio.DateUtils2
import app.compat.AccessibilityUtils
import app.model.AppProviders
import app.model.StateEventHub
import app.dialog.ChargesOpenEvent
import app.dialog.ChargesPaidEvent
import app.dialog.ManageContractEvent
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.presenter.DetailsController
import io.reactivex.Observable as Observable2
import app.support.ActivityHolder
import app.support.Translator as ResourceStrings
import app.support.TextFormatter
import app.support.subscribeWith
import util.ViewLookup
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.trainer3.throttledRefreshes
import com.talsatro.perfectgym.profile.contracts.details.ContractDetails.ChargesVisibility
import com.talsatro.perfectgym.widget.ChargesView
import com.talsatro.perfectgym.widget.ItemWithHeader
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.Charges

class ContractDetailsView(context: Context) :
    CoordinatorLayout(context, null, 0), StateEventHub {

    /**
     * Declared before the init block so that it already exists when eventS is read by the
     * subscriptions set up there.
     */
    private val eventSubject = EventSubject<ContractDetailsEvent>()
    /**
     * Owns the dialog and dialogView used by accept and onDetachedFromWindow; its events stream is
     * subscribed to during init.
     */
    private val presenter = DetailsController(context)

    private val views: ContractViews

    init {
        inflate2(this, R.layout.contract_details_screen, true)

        // Every listed view must exist in the inflated layout; the first missing one aborts with its resource name.
        fun <T : View> requireView(id: Int): T =
            ViewLookup.findChild<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Looked up only to require that it is present; the result is not kept, and the same holds
        // for contractNextPayment below.
        requireView<AppBarLayout>(R.id.appBarLayout)
        val contractClub: ItemWithHeader = requireView(R.id.contractClub)
        val swipeRefresh: SwipeRefreshLayout = requireView(R.id.contractDetailsSwipeToRefresh)
        val contractName: ItemWithHeader = requireView(R.id.contractName)
        requireView<ItemWithHeader>(R.id.contractNextPayment)
        val contractPayment: ItemWithHeader = requireView(R.id.contractPayment)
        val contractType: ItemWithHeader = requireView(R.id.contractType)
        val contractValidity: ItemWithHeader = requireView(R.id.contractValidity)
        val manageContractButton: Button = requireView(R.id.manageContractButton)
        val outstandingChargesView: ChargesView = requireView(R.id.outstandingCharges)
        val toolbar: Toolbar = requireView(R.id.toolbar)
        val upcomingPaymentsView: ChargesView = requireView(R.id.upcomingCharges)

        // Collects the looked-up views so that accept and the toolbar getter can reach them after
        // init.
        views = ContractViews().also {
            it.contractClub = contractClub
            it.swipeRefresh = swipeRefresh
            it.contractName = contractName
            it.contractPayment = contractPayment
            it.contractType = contractType
            it.contractValidity = contractValidity
            it.toolbar = toolbar
            it.outstandingCharges = outstandingChargesView
            it.upcomingCharges = upcomingPaymentsView
        }

        toolbar.setTitleRes(R.string.android_contract_details_title)

        // Each throttled pull-to-refresh is emitted as a Reload event.
        swipeRefresh.throttledRefreshes
                .map { CallApiChangeEvent.Reload as ContractDetailsEvent }
                .subscribeWith(eventS)

        // The outstanding list's details requests become screen events tagged OUTSTANDING,
        // carrying the currency and id destructured from ChargesDetailsEvent. Its reload and retry
        // requests both collapse into the same Reload event.
        outstandingChargesView.let { chargesView ->
            chargesView.eventS.run {
                Observable2.merge(
                        ofType(ChargesDetailsEvent::class.java).map { (currencyIso, id) ->
                            ChargesDetailsScreenEvent(currencyIso, Charges.Kind.OUTSTANDING, id)
                        },
                        ofType(ReloadEvent::class.java).map {
                            CallApiChangeEvent.Reload
                        },
                        ofType(ChargesRetryEvent::class.java).map {
                            CallApiChangeEvent.Reload
                        }
                )
            }.subscribeWith(eventS)
        }

        // Same mapping as the outstanding list, except that details requests are tagged UPCOMING,
        // so a listener can tell which list the charge came from.
        upcomingPaymentsView.let { chargesView ->
            chargesView.eventS.run {
                Observable2.merge(
                        ofType(ChargesDetailsEvent::class.java).map { (currencyIso, id) ->
                            ChargesDetailsScreenEvent(currencyIso, Charges.Kind.UPCOMING, id)
                        },
                        ofType(ReloadEvent::class.java).map {
                            CallApiChangeEvent.Reload
                        },
                        ofType(ChargesRetryEvent::class.java).map {
                            CallApiChangeEvent.Reload
                        }

                )
            }.subscribeWith(eventS)
        }

        // Turns controller events into navigation events: a paid charge opens the success screen
        // with its orderPlaceElement, an open request opens a web view with the given URL and
        // return pattern, and a manage request opens the manage-contract screen.
        presenter.events.let { screenEvents ->
            Observable2.merge(
                    screenEvents.ofType(ChargesPaidEvent::class.java).map { chargesWeb ->
                        OpenSuccessfulPaymentScreenEvent(chargesWeb.orderPlaceElement)
                    },
                    screenEvents.ofType(ChargesOpenEvent::class.java).map { url ->
                        OpenChargeInWebViewEvent(
                                url = url.url,
                                returnUrlRegex = url.returnUrlRegex,
                                successUrlRegex = "todo",
                                cancelUrlRegex = "todo"
                        )
                    },
                    screenEvents.ofType(ManageContractEvent::class.java).map {
                        OpenManageContractScreenEvent as ContractDetailsEvent
                    }
            ).subscribeWith(eventS)
        }

        // The throttled button click is emitted as a ManageContract API event.
        manageContractButton.throttledClicks
                .map { CallApiChangeEvent.ManageContract as ContractDetailsEvent }
                .subscribeWith(eventS)
    }


    companion object {
        @JvmStatic
        fun textOrDefault(text: String?): String {
            if (text.isNullOrBlank().not()) {
                return text.orEmpty()
            }
            // Initialisation runs before the fallback, because ActivityHolder.currentActivity may be null
            // and the application context is then used.
            AppProviders.ensureInitialized()
            // Falls back to the application context when no activity context is held.
            val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            return appContext.getString(R.string.android_contract_detail_default, *emptyArray<Any>())
        }
    }

    /**
     * Entry point for the generic hub: the message is cast to ContractDetailsState, and null
     * passes through to the typed overload.
     */
    override fun accept(message: Any?) = accept(message as ContractDetailsState?)

    /**
     * Redraws the whole screen from one state. Contract fields are only touched when a contract is
     * present, so with no contract they keep their previous text.
     */
    fun accept(state: ContractDetailsState?) {

        state?.contract?.let {
            // Builds (period label, count, plural word), checking days before months. For example,
            // 0 days and 12 months gives the monthly label, 12 and the months plural; 30 days and
            // 12 months takes the days branch. If neither is positive, the result is null and the
            // contract type text is left unchanged.
            val commitmentPeriod = when {
                it.commitmentPeriodDays > 0 -> {
                    AppProviders.ensureInitialized()
                    val type = ResourceStrings.getString(R.string.android_daily, null)
                    val count = it.commitmentPeriodDays
                    AppProviders.ensureInitialized()
                    Triple(type, count, ResourceStrings.getQuantityString(R.plurals.glossary_days, count))
                }
                it.commitmentPeriodMonths > 0 -> {
                    AppProviders.ensureInitialized()
                    val type = ResourceStrings.getString(R.string.android_monthly, null)
                    val count = it.commitmentPeriodMonths
                    AppProviders.ensureInitialized()
                    Triple(type, count, ResourceStrings.getQuantityString(R.plurals.glossary_months, count))
                }
                else -> null
            }

            commitmentPeriod?.let {
                val (type, numberOfMonthsOrDays, monthsOrDayText) = it
                AppProviders.ensureInitialized()
                val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                views.contractType.text = TextFormatter.format(
                        appContext.getString(R.string.android_contract_type_template, type, numberOfMonthsOrDays, monthsOrDayText)
                )
            }

            views.contractName.text = textOrDefault(it.name)

            // Marks the name row's root view as an accessibility heading; the delegate is
            // installed again on every accept call.
            AccessibilityUtils.setAccessibilityDelegate(views.contractName.binding.root, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isHeading = true
                }
            })

            views.contractClub.text = textOrDefault(it.homeClubName)

            // Each raw date is parsed and reformatted for display only if present; a missing date
            // stays null.
            val (startDate, endDate) = with(it) {
                (startDate?.let { start -> DateUtils2.toDisplayDate(DateUtils2.parseDate(start)) }
                        to
                        endDate?.let { end -> DateUtils2.toDisplayDate(DateUtils2.parseDate(end)) })
            }

            // A start and end date give a range, and a start alone gives a "from" text. An end
            // date alone or no dates fall to null, which textOrDefault replaces with the default
            // string.
            views.contractValidity.text = textOrDefault(when {
                startDate != null && endDate != null -> {
                    AppProviders.ensureInitialized()
                    val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    appContext.getString(R.string.android_contract_details_validity_text,
                            startDate, endDate
                    )
                }
                startDate != null && endDate == null -> {
                    AppProviders.ensureInitialized()
                    val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    appContext.getString(R.string.android_contract_details_validity_text_from,
                            startDate
                    )
                }
                else -> {
                    null
                }
            })

            // The payment amount is converted to Double and formatted together with the contract's
            // currency code.
            val contractPayment = TextFormatter.formatPrice(it.payment.toDouble(), it.currencyIso)

            // Uses the same days-before-months choice as the commitment period. The count is the
            // plural quantity, and no format arguments are passed to the plural. For example, 1
            // month yields (1, the singular months form).
            val paymentPeriod = when {
                it.commitmentPeriodDays > 0 -> {
                    val count = it.commitmentPeriodDays
                    AppProviders.ensureInitialized()
                    val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    count to appContext.resources.getQuantityString(R.plurals.glossary_days, count, *emptyArray<Any>())
                }
                it.commitmentPeriodMonths > 0 -> {
                    val count = it.commitmentPeriodMonths
                    AppProviders.ensureInitialized()
                    val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    count to appContext.resources.getQuantityString(R.plurals.glossary_months, count, *emptyArray<Any>())
                }
                else -> null
            }

            // Fills the payment template with formatted price, count and period word; when neither
            // period is positive, the payment text is not updated.
            paymentPeriod?.let {
                val (number, period) = it
                AppProviders.ensureInitialized()
                val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                views.contractPayment.text = TextFormatter.format(appContext.getString(
                        R.string.android_contract_payment_template,
                        contractPayment,
                        number,
                        period
                ))
            }
        }

        // Read before the null check; inside the else branch, state is known to be non-null.
        val outstandingChargesVisibility = state?.outstandingChargesVisibility
        val upcomingPaymentsVisibility = state?.upcomingPaymentsVisibility

        // Without a state, both charge lists are hidden and not rebound.
        if (state == null) {
            views.outstandingCharges.visibility = View.GONE
            views.upcomingCharges.visibility = View.GONE
        } else {
            views.outstandingCharges.run {
                // Only INVISIBLE hides the list; any other value shows it. Buttons are enabled
                // only for VISIBLE_WITH_BUTTONS. The list is rebound even when hidden.
                visibility = if (outstandingChargesVisibility == ChargesVisibility.INVISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                bindState(ChargeMapper.map(
                        state.outstandingCharges,
                        outstandingChargesVisibility == ChargesVisibility.VISIBLE_WITH_BUTTONS
                ))
            }

            views.upcomingCharges.run {
                visibility = if (upcomingPaymentsVisibility == ChargesVisibility.INVISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                bindState(ChargeMapper.map(
                        state.upcomingPayment,
                        upcomingPaymentsVisibility == ChargesVisibility.VISIBLE_WITH_BUTTONS
                ))
            }
        }

        // Hides the dialog when the state or its dialogState is null. Otherwise the dialog view is
        // bound before show, so the dialog appears with the new content.
        state?.dialogState.let {
            when (it) {
                null -> presenter.dialog.hide()
                else -> {
                    presenter.dialogView.bind(it)
                    presenter.dialog.show()
                }
            }
        }

        // The spinner stops when there is no state or isBusy is null.
        views.swipeRefresh.isRefreshing = state?.isBusy ?: false
    }

    /**
     * Lets the hosting screen reach the toolbar that was set up in init.
     */
    val toolbar: Toolbar
        get() = views.toolbar

    /**
     * Dismisses the controller's dialog before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        presenter.dialog.dismiss()
        super.onDetachedFromWindow()
    }

    /**
     * The single outgoing stream that all subscriptions in init feed into.
     */
    override val eventS: EventSource<ContractDetailsEvent>
        get() = eventSubject
}
