/*
 * Acts as a one-argument function whose behavior is fixed at construction: id 7 turns a
 * payment-link response into a contract entry, 11 collapses a details description, and 18 selects
 * a calendar item. Each case casts the captured values to the types it expects, so pairing an id
 * with values of other types fails with ClassCastException.
 */
package com.talsatro.perfectgym.db.dao

import app.calendar.CalendarItem
import com.talsatro.perfectgym.widget.CalendarView
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import app.model.requests.ContractEntry
import android.view.View
import app.binding.DetailsBinding
import app.classes3.QuanoVioLayout
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Runs one of several small actions, chosen by [switchId], on two captured values and the argument.
 */
class ActionDispatcher(val switchId: Int, val capturedFirst: Any?, val capturedSecond: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (switchId) {
            7 -> {
                val params = capturedFirst as GenerateContractPaymentLinkParams
                val contractId = capturedSecond as Long
                val response = it as GeneratePaymentLinkResponse
                // The link joins the url and payment id from the response with the charge ids from
                // the request params and the captured contract id.
                ContractEntry(
                    ContractPaymentLink(
                        response.url,
                        response.paymentId,
                        params.contractChargesIds,
                        contractId
                    )
                )
            }
            11 -> {
                val binding = capturedFirst as DetailsBinding
                val view = capturedSecond as QuanoVioLayout
                // Puts back the line limit from a resource integer, undoing an expanded
                // description.
                binding.subtitleView.maxLines = view.resources.getInteger(R.integer.descriptionViewMaxLines)
                binding.quanoVioCollapseText.visibility = View.GONE
                binding.quanoVioReadMoreText.visibility = View.VISIBLE
                // Cases 11 and 18 work by side effect, so they return Unit.
                Unit
            }
            18 -> {
                (capturedFirst as CalendarView).selectItem(capturedSecond as CalendarItem)
                Unit
            }
            else -> throw IllegalArgumentException("no action $switchId")
        }
    }
}
