/*
 * Gives the member card short entry points into the adapter builder, the list updater and the date
 * helpers. parseDate keeps only the first ten characters, the year-month-day part, so a time after
 * the date is dropped. A shorter string is parsed whole, and text that is not an ISO date throws
 * DateTimeParseException.
 */
package app.membercard

import android.view.ViewGroup
import app.quanovio.AdapterBuilder
import app.quanovio.DateUtils2
import app.quanovio.ListUpdater
import app.quanovio.formatDateLong3
import java.time.LocalDate

/** The member card's family list adapter over items that the card replaces in place (a vertical list). */
@Suppress("UNUSED_PARAMETER")
internal fun AdapterBuilder.createAdapter(items: List<Any>, asHorizontalList: Boolean, adapterOf: (ViewGroup) -> Any?) =
    build(items, false, adapterOf)

/** Puts items in place of the list's contents. */
internal fun ListUpdater.replaceContents(list: MutableList<Any>, items: List<Any>) = update(list, items)

/** A contract date as the API gives it (an ISO date, maybe with a time after it). */
internal fun DateUtils2.parseDate(date: String): LocalDate = LocalDate.parse(date.take(10))

/**
 * Accepts the LocalDate that parseDate returns and formats it with formatDateLong3.
 */
internal fun DateUtils2.formatDate(date: LocalDate): String = date.formatDateLong3()
