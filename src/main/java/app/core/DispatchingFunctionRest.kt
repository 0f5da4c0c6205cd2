// Members of the R8-merged DispatchingFunction that no caller in the build picks (the other kinds' combiners of classes,
// dashboard, products, timeline and goal states, and fromName of sections.Gender), moved here unchanged;
// DispatchingFunction keeps the profile screen's eight-value combiner (ProfileModelFunction, kind 1).
package app.core

import app.membercard.MemberCardItem as AccountHeader
import auth.LoginData
import booking.BookingState
import app.products.ListItem
import app.products.State as CatalogCategoryState
import classes.ClassesDetailsState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AppEventFormatter
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.HomeClubInfo
import com.talsatro.perfectgym.data.RatingItem
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.TimelineActivityDetails
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.TrainerItem
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.goal.Goal.Confirmation
import common.DynamicFeatures
import app.support.Quartet as Quadruple
import app.support.ValueHolder
import content.ContentSource
import dashboard.DashboardState
import extras.ClassesExtra
import goals.GoalState
import info.ClassesInfo
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Function6
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import listing.ListingItems
import mappers.ActivityTypes
import mappers.ClassTags
import mappers.DateTimes
import mappers.SelectedItems
import sections.Gender
import timeline.TimelineActivity
import timeline.TimelineStat
/**
 * Each instance is fixed to one kind and serves as an Rx combiner of arity 2, 3, 5 or 6. The
 * interface the caller uses picks the apply overload, and for arities 2 and 5 the kind then picks
 * the branch. Inputs arrive as Any and are cast, so a mismatched input throws ClassCastException
 * instead of producing a value.
 */
class DispatchingFunctionRest(
    @JvmField val kind: Int,
    ): Function6<Any, Any, Any, Any, Any, Any, Any>,
    BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Function5<Any, Any, Any, Any, Any, Any>
    {

    /**
     * Kinds 8, 12, 19, 20, 21 and 22 have their own branches, and every other kind reaches the
     * else branch, so an unexpected kind never throws here.
     */
    override fun apply(t1: Any, t2: Any): Any {
        when (kind) {
            8 -> {
                val set = t2 as Set<*>
                val value = (t1 as ValueHolder<*>).value
                // The holder's value may be null, and the Pair keeps it as is, with the set
                // second.
                return Pair(value, set)
            }
            12 -> {
                val features = t2 as List<*>
                val visits = t1 as List<*>
                var rating: RatingItem? = null
                // The rating stays null unless the classes ratings feature is enabled, so the
                // result is an empty Optional in that case.
                if (DynamicFeatures.isEnabled(features, DynamicFeature.CLASSES_RATINGS)) {
                    // One tag is made per visit in visit order, so repeated tag types stay
                    // repeated.
                    val tags = visits.map { ClassTags.fromType((it as DbClassesVisit).classTagType) }
                    // Latest visit by start date; the first one wins on equal dates.
                    val lastVisit = visits.map {
                        val visit = it as DbClassesVisit
                        // Each start date must parse as a zoned date-time, or
                        // DateTimeParseException ends the combine. Comparing instants orders
                        // visits by real moment: 10:00+02:00 is 08:00Z, which is earlier than
                        // 09:00+00:00.
                        Pair(ZonedDateTime.parse(visit.startDate).toInstant(), visit.clubName)
                    }.maxByOrNull { it.first }
                    // With no visits, lastVisit is null, so the enabled case still yields a
                    // RatingItem, but with an empty tag list and a null date and club.
                    rating = RatingItem(tags, lastVisit?.first, lastVisit?.second)
                }
                return ValueHolder(rating)
            }
            19 -> {
                val list = t2 as List<*>
                // The items from the content source come first, and the given list is appended
                // after them.
                return ListingItems.fromSource(t1 as ContentSource) + list
            }
            20 -> {
                val enabled = t2 as Boolean
                // True when there are no items or the flag is off.
                return (t1 as List<*>).isEmpty() || !enabled
            }
            // Each of the four holders may be empty on its own. A missing part leaves its fields
            // null, except the home club name, which falls back to an empty string.
            21 -> {
                val second = t2 as Pair<*, *>
                val first = t1 as Pair<*, *>
                val account = (first.first as ValueHolder<*>).value as DbAccount?
                val details = (first.second as ValueHolder<*>).value as RemoteAccountDetails?
                val homeClub = (second.first as ValueHolder<*>).value as HomeClubInfo?
                val contract = (second.second as ValueHolder<*>).value as RemoteAccountContract?
                return AccountHeader(
                    null,
                    account?.firstName,
                    account?.lastName,
                    account?.photoUrl,
                    details?.businessNumber,
                    homeClub?.name ?: "",
                    details?.companyPhotoUrl,
                    contract?.name,
                    contract?.endDate
                )
            }
            22 -> {
                val login = t2 as String
                // Only a present token produces a formatted login event. A null token yields
                // LoginData with an empty token and no event.
                val token = (t1 as ValueHolder<*>).value as String?
                return if (token != null) {
                    val event = AppEventFormatter.format(AppEvent.User.Auth.Login(login, token))
                    LoginData(login, token, event)
                } else {
                    LoginData(login, "", null)
                }
            }
            else -> {
                // Every kind not listed above falls back to this branch.
                val selected = t2 as ValueHolder<*>
                // An empty selection holder passes null as the selected id.
                return SelectedItems.of(t1 as List<*>, selected.value as Long?)
            }
        }
    }


    /**
     * This overload ignores kind and always builds a GoalState. The arguments are read last to
     * first but passed in t1 to t6 order, with each holder unwrapped to a nullable value.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        val company = t6 as ValueHolder<*>
        val flag = t5 as Boolean
        val confirmation = t4 as ValueHolder<*>
        val units = t3 as Units
        val instant = t2 as Instant
        val goal = t1 as ValueHolder<*>
        return GoalState(
            goal.value as GoalWithProgresses?,
            confirmation.value as Confirmation?,
            units,
            instant,
            flag,
            company.value as DbCompany?
        )
    }

    /**
     * Kind 5 builds the dashboard state, and every other kind builds the catalog category state.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any {
        when (kind) {
            5 -> {
                val units = t5 as Units
                val b1 = t4 as Boolean
                val flag = t3 as Boolean
                val instant = t2 as Instant
                val optional = t1 as ValueHolder<*>
                // The date is taken from the given instant, not from the activity's start.
                val date: LocalDate = DateTimes.fromInstant(instant).toLocalDate()
                val withStats = optional.value as TimelineActivityWithStats?
                val timelineActivity: TimelineActivity?
                if (withStats != null) {
                    val activity: TimelineActivityDetails = withStats.activity
                    val id = activity.id
                    val type: ActivityType = ActivityTypes.of(activity)
                    val serviceType = activity.serviceType
                    val serviceLogoUrl = activity.serviceLogoUrl
                    val serviceColor = activity.serviceColor
                    val time: LocalDateTime = DateTimes.parseLocalDateTime(activity.startDate)
                    // The stats keep the order they have in the loaded activity.
                    val stats = withStats.stats.map { stat: DbTimelineActivityStat ->
                        TimelineStat(stat.type, stat.value)
                    }
                    timelineActivity = TimelineActivity(id, type, serviceType, serviceLogoUrl, serviceColor, time, stats)
                } else {
                    timelineActivity = null
                }
                // Only the length system is taken from units, and the other unit settings are
                // dropped.
                val length: UnitSystem = units.length
                // The flag from t3 is passed before the one from t4.
                return DashboardState(date, timelineActivity, flag, b1, length)
            }
            else -> {
                val b1 = t5 as Boolean
                val b2 = t4 as Boolean
                val list = t3 as List<ListItem>
                val category = t2 as CatalogItem.Category
                // An empty holder gives a null club. The category's name is passed again as the
                // fifth argument, next to the category itself.
                val club = (t1 as ValueHolder<*>).value as ClubItem?
                return CatalogCategoryState(club, category, list, b2, category.name, b1, b1, b1)
            }
        }
    }

    /**
     * This overload ignores kind. For example, (true, false, true) gives false, (true, false,
     * false) gives true, and a first value of false always gives false.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val restricted = t3 as Boolean
        val second = t2 as Boolean
        var result = t1 as Boolean
        // The second flag only matters when restricted is true; otherwise the first value passes
        // through unchanged.
        if (restricted) {
            result = result && second
        }
        return result
    }

    companion object {

        @JvmField
        var sharedInstance: DispatchingFunction? = null

        /**
         * The entries are searched in declaration order, and since enum names are unique, at most
         * one can match exactly.
         */
        @JvmStatic
        fun fromName(name: String): Gender {
            // Names with no matching entry, including different case, map to Other instead of
            // throwing.
            return Gender.entries.firstOrNull { it.name == name } ?: Gender.Other
        }
    }
}
