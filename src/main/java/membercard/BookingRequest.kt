package membercard

/** Asks the member card's model for the cards; data is what the request carries (none on opening). */
data class BookingRequest(val data: Any?)
