/*
 * Gathers the contract details screen's events under one sealed interface, so an exhaustive when
 * over ContractDetailsEvent must handle each class here. Reload, ManageContract and the
 * dialog-closed event are singletons; the charges and payment events carry the fields their
 * handlers read.
 */
package app.payment

import com.talsatro.perfectgym.data.Charges

/** The contract details screen's state (ContractDetailsView shows it). */
typealias ContractDetailsState = State

/** What the contract details screen sends to its model. */
sealed interface ContractDetailsEvent

/** Asks for the contract's data again, or for its management link. */
sealed class CallApiChangeEvent : ContractDetailsEvent {
    /**
     * Singletons: every reload request is the same instance and equal to every other.
     */
    object Reload : CallApiChangeEvent()
    object ManageContract : CallApiChangeEvent()
}

/** A charges banner's pay button was tapped; [kind] tells which banner. */
data class ChargesDetailsScreenEvent(val currencyIso: String?, val kind: Charges.Kind, val id: Long?) : ContractDetailsEvent

/** The payment dialog's choice to pay the outstanding and the upcoming charges together. */
data class OpenSuccessfulPaymentScreenEvent(val orderPlaceElement: Any?) : ContractDetailsEvent

/** The payment dialog's choice to pay the outstanding charges alone. */
data class OpenChargeInWebViewEvent(val url: String?, val returnUrlRegex: String?, val successUrlRegex: String, val cancelUrlRegex: String) :
    ContractDetailsEvent

/** The payment dialog was closed without a payment. */
object OpenManageContractScreenEvent : ContractDetailsEvent
