package app.dialog

/** The contract payment dialog's "pay all" button (app.presenter.DetailsController). */
data class ChargesPaidEvent(val orderPlaceElement: Any? = null)

/** The contract payment dialog's "pay the outstanding charges only" button. */
data class ChargesOpenEvent(val url: String? = null, val returnUrlRegex: String? = null)

/** The contract payment dialog's cancel button. */
object ManageContractEvent
