package models

import app.support.ValueHolder

/** A booking call that failed: [output] holds the command that tells the user, if any. */
data class BookingFailure(val output: ValueHolder<Any?>)
