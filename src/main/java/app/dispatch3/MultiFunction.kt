/*
 * Combines two upstream values into one state object, choosing the branch by the integer kind
 * fixed at construction. Kind 2 picks the referral prize matching a held selection. Kind 21 builds
 * weekly opening hours and upcoming exceptions for a held club at a given instant. Any other kind
 * unpacks nested pairs into a club picker state. Each branch casts a1 and a2 to the shapes it
 * expects, so inputs of any other shape throw ClassCastException.
 */
package app.dispatch3

import app.quanovio.DateUtils as DateUtils2
import app.quanovio.formatDayOfWeekCapitalized
import app.quanovio.parseDayOfWeek
import app.clubs.details.formatHours
import app.clubs.details.formatHoursAmPm
import app.clubs.details.OpeningHoursItemHelper
import app.clubs.details.OpeningHoursState
import app.clubs.map.State as ClubPickerState
import app.model.AppProviders
import app.referrals.prize.ReferralsPrizeSelectionState
import app.support.ValueHolder

import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.OpeningHoursExceptionItem
import com.talsatro.perfectgym.data.OpeningHoursItem

import io.reactivex.functions.BiFunction
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZonedDateTime
import java.time.temporal.WeekFields

import sorting.SortComparator

class MultiFunction(@JvmField val kind: Int) : BiFunction<Any, Any, Any> {

  override fun apply(a1: Any, a2: Any): Any {
    return when (kind) {
      2 -> {
        val selection = a2 as ValueHolder<*>
        // The result is null when no id is held or no prize has that id, and the state then
        // carries a null prize.
        val prize = (a1 as DbReferralsDetails).prizes.firstOrNull { candidate ->
          val selectedId = selection.value as Long?
          selectedId != null && candidate.id == selectedId
        }
        ReferralsPrizeSelectionState(prize)
      }
      21 -> {
        val instant = a2 as Instant
        val club = (a1 as ValueHolder<*>).value as ClubDetails?
        val openingHoursState: OpeningHoursState
        if (club != null) {
          // Entries whose day text does not parse are grouped under a null key, which the next
          // filter drops. Each kept group becomes one day entry.
          val byDay = club.openingHours.groupBy { it.dayOfWeekOrHoliday.parseDayOfWeek() }
          val knownDays = byDay.filterKeys { it != null }
          val helpers = knownDays.values.map { dayHours ->
            dayHours.sortedWith(SortComparator(24)).mapNotNull { hours ->
              val week = hours.dayOfWeekOrHoliday.parseDayOfWeek()
              // On a Sunday-first locale, Sunday maps to 1, Monday (value 1) to 2 and Saturday
              // (value 6) to 7. On a Monday-first locale the ISO value is kept.
              if (week == null) {
                null
              } else {
                // Numbered from Monday, or from Sunday when the locale's week does not start on Monday.
                val weekNr =
                  if (WeekFields.of(AppProviders.locale()).firstDayOfWeek
                    == DayOfWeek.MONDAY
                  ) week.value
                  else if (week == DayOfWeek.SUNDAY) 1 else week.value + 1
                val weekDay = week.formatDayOfWeekCapitalized()
                val formattedHours = formatHours(
                  hours.openFrom, hours.openUntil, hours.isClosed, hours.isOpen247
                )
                val wcagHours = formatHoursAmPm(
                  hours.openFrom, hours.openUntil, hours.isClosed, hours.isOpen247
                )
                OpeningHoursItemHelper(weekNr, weekDay, formattedHours, wcagHours)
              }
            }
          }
          // Every group is non-empty and all its helpers share one day, so the first helper
          // supplies the day number and name for the whole group.
          val items = helpers.map { dayItems ->
            OpeningHoursItem(
              dayItems[0].weekDayNr,
              dayItems[0].weekDay,
              dayItems.map { it.hours },
              dayItems.map { it.wcagHours }
            )
          }
          val openingHours = items.sortedWith(SortComparator(22))
          val exceptions = club.openingHoursExceptions.map { exception ->
            val dateFrom = ZonedDateTime.parse(exception.dateFrom).toInstant()
            val dateUntil = ZonedDateTime.parse(exception.dateUntil).toInstant()
            // An exception whose start and end format to the same date shows one date; otherwise
            // the label becomes "start - end".
            var label = DateUtils2.formatDate(DateUtils2.toDateTime(dateFrom))
            val untilLabel = DateUtils2.formatDate(DateUtils2.toDateTime(dateUntil))
            if (label != untilLabel) {
              label = "$label - $untilLabel"
            }
            // Exceptions are always formatted as not open around the clock.
            val formattedHours = formatHours(
              exception.openFrom, exception.openUntil, exception.isClosed, false
            )
            val wcagHours = formatHoursAmPm(
              exception.openFrom, exception.openUntil, exception.isClosed, false
            )
            OpeningHoursExceptionItem(dateFrom, dateUntil, label, formattedHours, wcagHours)
          }
          // Only exceptions ending strictly after the given instant are kept, so one ending
          // exactly at that instant is dropped.
          val upcomingExceptions = exceptions.sortedWith(SortComparator(23))
            .filter { it.dateTo.compareTo(instant) > 0 }
          openingHoursState = OpeningHoursState(openingHours, upcomingExceptions)
        } else {
          // A missing club still yields a state, with both lists empty.
          openingHoursState = OpeningHoursState(emptyList(), emptyList())
        }
        openingHoursState
      }
      else -> {
        // Expects a1 as Pair(Boolean, List) and a2 as Pair(Pair(holder of Location, holder of
        // Double), holder of Long). Each held value may be null and is passed on unchanged.
        val second = a2 as Pair<*, *>
        val first = a1 as Pair<*, *>
        val isDeployed = first.first as Boolean
        @Suppress("UNCHECKED_CAST")
        val clubs = first.second as List<Nothing>
        val idHolder = second.second as ValueHolder<*>
        val holders = second.first as Pair<*, *>
        val position = (holders.first as ValueHolder<*>).value as Location?
        val distance = (holders.second as ValueHolder<*>).value as Double?
        val id = idHolder.value as Long?
        ClubPickerState(isDeployed, clubs, position, id, distance)
      }
    }
  }
}
