/*
 * Maps stream values for classes, clubs and account state, with the branch fixed by the case
 * index. Branches convert class dates using the provider's zone, unwrap list and set holders, and
 * pull club ids and filter types from events. Others group family bookings by class and test
 * modules. Invoke keeps no state, but each input must have the type its branch casts to.
 */
package app.mapping

import app.quanovio.DateUtils2
import app.collections.CollectionOps
import app.model.AppProviders
import app.model.requests.ListHolder
import app.support.DynamicFeatures
import app.support.ValueHolder
import app.trainer3.CompanyIdUtils
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.ClassesDefaults
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.RemoteAccountDetails
import java.time.Instant
import java.time.temporal.ChronoUnit

// Each case index selects one mapping of classes, clubs and account stream values.
class StateMapper3(private val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Each index from 0 through 28 has a branch. Any other index reads the club id from a
     * club-details event.
     */
    override fun invoke(list: Any?): Any? = when (caseIndex) {
        27 -> ValueHolder((list as ValueHolder<RemoteAccountDetails?>).value?.remoteId)
        23 -> (list as AppEvent.User.Clubs.AddToFavourites).clubId
        17 -> emptySet<Any>()
        26 -> NorsaLiaType.MY_MEMBERSHIP
        12 -> (list as ListHolder<Set<*>>).value
        24 -> (list as ListHolder<List<*>>).value
        6 -> (list as AppEvent.User.Classes.LoadClassesForDate)
            .let {
                // Midnight in the provider's zone becomes an Instant. In a zone two hours ahead of
                // UTC, the result is 22:00 UTC on the previous day.
                it.date.atStartOfDay(AppProviders.dateTimeProvider().zoneId)
                    .toInstant()
            }
        // Thirteen days are added before converting, so an instant at local midnight on day 1 maps
        // to day 14.
        11 -> DateUtils2.toLocalDate(
            (list as Instant).plus(13L, ChronoUnit.DAYS),
            AppProviders.dateTimeProvider().zoneId
        )
        22 -> ValueHolder((list as ValueHolder<RemoteAccountDetails?>).value?.remoteId)
        14 -> (list as ListHolder<List<*>>).value
        15 -> emptyList<Any>()
        5 -> ValueHolder(null)
        19 -> ValueHolder((list as ListHolder<*>).value)
        0 -> DynamicFeatures.isEnabled(list as List<DynamicFeature>, DynamicFeature.FAMILY_BOOKING)
        28 -> (list as AppEvent.User.Clubs.RemoveFromFavourites).clubId
        3 -> ValueHolder((list as ValueHolder<RemoteAccountDetails?>).value?.remoteId)
        13 -> ValueHolder(null)
        20 -> ValueHolder(null)
        7 -> (list as AppEvent.User.Classes.ChooseClubClasses)
            .let { Pair(ValueHolder(it.classesTag), ValueHolder(CompanyIdUtils.companyIdsOf(it.clubId))) }
        16 -> CollectionOps.combine(list as List<*>, ClassesDefaults.value)
        9 -> ValueHolder(null)
        2 -> Unit
        10 -> (list as AppEvent.User.Classes.ChooseClubClasses)
            .let { Pair(ValueHolder(it.classesTag), ValueHolder(CompanyIdUtils.companyIdsOf(it.clubId))) }
        18 -> (list as ListHolder<Set<*>>).value
        // Builds a map from each classesId to its bookings, keeping input order. An empty list
        // gives an empty map.
        1 -> (list as List<BookingWithFamilyMember>).groupBy { it.classesId }
        25 -> (list as AppEvent.User.Clubs.ChooseNorsaLia).filterType
        // True only for Module.CLASSES. Index 8 repeats this test, just as indices 7 and 10 build
        // the same pair.
        4 -> (list as Module) == Module.CLASSES
        8 -> (list as Module) == Module.CLASSES
        21 -> Unit
        else -> (list as AppEvent.User.Clubs.ChooseClubDetails).clubId
    }
}
