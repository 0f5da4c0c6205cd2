/*
 * One untyped mapping per kind for the classes screens' streams. Each kind expects one input type,
 * and a wrong input throws ClassCastException. Any kind outside 0 to 20 throws
 * IllegalArgumentException.
 */
package mapping

import app.mapping.AppStateMapper
import app.model.AppProviders
import app.model.requests.ListHolder
import app.support.DateConstants
import app.support.FamilyBookingFilter
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.DynamicFeature

/**
 * The classes screens' mappings, one a kind: the inputs are the classes builder's streams (the
 * selected module, the chosen date or club, the database's loaded results and their failures).
 */
@Suppress("UNCHECKED_CAST")
class ClassesMappers(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // Bookings of family members count only where the company has family booking on.
        0 -> FamilyBookingFilter.isEnabled(input as List<*>, DynamicFeature.FAMILY_BOOKING)
        // Example: bookings for classes 5, 5 and 7 become {5: two bookings, 7: one}, and classes
        // with no bookings get no key.
        1 -> (input as List<BookingWithFamilyMember>).groupBy { it.classesId }
        2 -> Unit
        // A new AppStateMapper for case 20 is built on every call.
        3 -> AppStateMapper(20)(input)
        // Opening the classes module shows every class type of the selected clubs.
        4, 8 -> input == Module.CLASSES
        5, 9 -> ValueHolder(null)
        // The chosen day starts at midnight in the zone of AppProviders.timeSettings, and the
        // result is the Instant of that moment.
        6 -> (input as AppEvent.User.Classes.LoadClassesForDate).date.atStartOfDay(AppProviders.timeSettings.zoneId).toInstant()
        // The tag and a one-club list each go into their own ValueHolder, so the two can travel as
        // one pair.
        7, 10 -> (input as AppEvent.User.Classes.ChooseClubClasses).let { Pair(ValueHolder(it.classesTag), ValueHolder(listOf(it.clubId))) }
        // The classes of a day are not capped by the current time.
        11 -> DateConstants.farFuture
        // Unwraps the loaded list, and the value may be null.
        12, 14, 18, 19 -> (input as ListHolder<*>).value
        13, 20 -> ValueHolder(null)
        15, 17 -> emptyList<Any>()
        // The same grouping as kind 1, applied to participants.
        16 -> (input as List<DbClassesParticipant>).groupBy { it.classesId }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
