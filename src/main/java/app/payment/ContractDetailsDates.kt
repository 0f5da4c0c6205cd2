package app.payment

import app.quanovio.DateUtils2
import java.time.LocalDateTime

/** A contract's date as the details screen shows it (the date part). */
fun DateUtils2.toDisplayDate(dateTime: LocalDateTime): String = formatDate(dateTime)
