package app.calendar

/** A charges banner's pay button (ChargesView); the banner knows neither the currency nor a charge id. */
data class ChargesDetailsEvent(val currencyIso: String? = null, val id: Long? = null)

/** A charges banner's dismiss button under a failed payment. */
object ReloadEvent

/** A charges banner's retry button under a failed payment. */
object ChargesRetryEvent
