/*
 * Shows a contract's outstanding or upcoming charge: the amount, an optional due date, and one
 * payment-status panel. The mode is read once from an XML attribute and sets the header text and
 * the pay button styling. bindState hides every status view, shows the one that fits the payment
 * state, and rewrites the amount text. Clicks on pay, dismiss and retry become events merged into
 * eventS.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.ChargesState
import com.perfectgym.perfectgymgo2.oktopus.R
import app.quanovio.DateUtils2
import app.model.StateEventHub
import app.model.StyleableIds
import core.translate
import events.EventSubject
import app.trainer3.colorOf
import app.trainer3.setAccessibilityLabel
import app.trainer3.throttledClicks
import extensions.withStyledAttrArray
import app.ui.mapping.ClickMapper
import io.reactivex.Observable as Observable2
import app.support.RxExtensions
import util.formatAmount
import util.formatText
import viewbinding.ChargesViewBinding

class ChargesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), StateEventHub {
    /**
     * This is the outgoing stream for click events, and the stream that accept is defined against.
     */
    override val eventS = EventSubject<Any>()

    /**
     * These are the four mutually exclusive status views that setVisibilities resets before
     * showing one.
     */
    private val separatorViews: Set<View>
    private val binding: ChargesViewBinding

    init {
        binding = ChargesViewBinding.inflate(LayoutInflater.from(context), this)

        withStyledAttrArray(attrs, StyleableIds.chargesView) {
            // attribute 0 holds the mode ordinal
            val modeIndex = it.getInt(0, -1)
            // A missing attribute gives -1, which selects OUTSTANDING_CHARGE. A value of 1 selects
            // UPCOMING_CHARGE.
            val mode = if (modeIndex >= 0) Mode.values()[modeIndex] else Mode.OUTSTANDING_CHARGE
            setMode(mode)
        }

        setBackgroundColor(colorOf(R.color.colorPrimary))
        // The container itself takes no clicks or focus. Only its buttons emit events.
        isClickable = false
        isFocusable = false

        separatorViews = setOf(
            binding.chargePaymentButton,
            binding.chargePaymentInProgressLay,
            binding.chargePaymentFailureLay,
            binding.chargePaymentSuccessLay
        )

        // Each button's throttled clicks are mapped to a distinct event, and the merged stream is
        // pushed into eventS.
        RxExtensions.subscribeWith(
            Observable2.merge(
                binding.chargePaymentButton.throttledClicks().map(ClickMapper.toPayCharge),
                binding.chargePaymentDismissButton.throttledClicks().map(ClickMapper.dismissPaymentError),
                binding.chargePaymentRetryButton.throttledClicks().map(ClickMapper.retryCharge)
            ),
            eventS
        )

        binding.chargePaymentHeader.setAccessibilityLabel(null)
        binding.chargePaymentText.setAccessibilityLabel(null)
        setAccessibilityLabel(null)
    }

    /**
     * Called only from init, so the mode stays fixed for the life of the view.
     */
    private fun setMode(mode: Mode) {
        binding.run {
            when (mode) {
                Mode.OUTSTANDING_CHARGE -> chargePaymentButton.run {
                    setBackgroundColor(colorOf(R.color.colorSecondaryAccent))
                    setTextColor(colorOf(R.color.colorPrimary))
                    chargePaymentHeader.text = formatText(translate(R.string.android_contract_details_outstanding_charges_header))
                }
                Mode.UPCOMING_CHARGE -> chargePaymentButton.run {
                    // The upcoming mode uses a bordered drawable instead of a filled background
                    // colour.
                    setBackgroundResource(R.drawable.thin_border_orange)
                    setTextColor(colorOf(R.color.colorAccent))
                    chargePaymentHeader.text = formatText(translate(R.string.android_contract_details_upcomming_charges_header))
                }
            }
        }
    }

    private fun setVisibilities(state: ChargesState) {
        // Hiding all four first means at most one status view is visible after this method runs.
        separatorViews.forEach { it.visibility = View.GONE }

        binding.run {
            when (state.paymentState) {
                ContractCharges.PaymentState.PAY ->
                    chargePaymentButton
                        .visibility = if (state.isButtonVisible) View.VISIBLE else View.GONE
                ContractCharges.PaymentState.IN_PROGRESS -> chargePaymentInProgressLay.visibility = View.VISIBLE
                ContractCharges.PaymentState.FAILURE -> chargePaymentFailureLay.visibility = View.VISIBLE
                ContractCharges.PaymentState.PAID -> chargePaymentSuccessLay.visibility = View.VISIBLE
                // NOTHING_TO_PAY leaves every payment view hidden, because the reset above has already
                // run.
                ContractCharges.PaymentState.NOTHING_TO_PAY -> Unit // no-op
            }
        }
    }

    override fun accept(item: Any?) = bindState(item as ChargesState?)

    fun bindState(state: ChargesState?) {
        // A null state is ignored, so the previous content stays on screen.
        if (state == null) return

        setVisibilities(state)

        state.charges.run {
            // toPay is converted to Double for formatting together with the currency code.
            val amount = formatAmount(toPay.toDouble(), currencyIso)
            val dueString = dueDate?.let { DateUtils2.formatDate(it) }
            // With a due date, the text is the translated template filled with the amount and the
            // date. Without one, it is just the formatted amount.
            binding.chargePaymentText.text = dueString?.let { translate(R.string.android_payment_amount_due_to, amount, it) } ?: amount
        }
    }

    enum class Mode { OUTSTANDING_CHARGE, UPCOMING_CHARGE }
}
