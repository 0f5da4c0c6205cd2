package models

/** A booking call that answered: [output] is the command that shows its result. */
data class BookingSuccess(val output: Any)
