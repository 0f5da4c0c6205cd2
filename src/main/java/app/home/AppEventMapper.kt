/*
 * Turns one input object into either an app event or presentation data, and the kind given to the
 * constructor fixes which branch every call takes. Most kinds turn a click into an AppEvent.User
 * action. Some wrap a raw value into a click event. Others derive data: screen state, company
 * items, a local date, a sorted list or goal progress. Each input must be of the type its kind
 * casts it to, and any kind not listed falls back to the trainers screen.
 */
package app.home

import androidx.room.v0_2
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.CompanyItem
import com.talsatro.perfectgym.data.GoalProgress
import com.talsatro.perfectgym.data.GoalProgressData
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.Units
import common.DateUtils
import homeevents.ClassClicked
import homeevents.HomeState
import homeevents.RemoteAccountClicked
import model.AppInjector
import refresh.HomeRefresh
import sorting.CompanyItemComparator
import timezone.ZoneModule
import app.support.GoalFormatter
import app.support.ValueHolder
import java.time.Instant
import java.time.ZoneId

/** Maps view events and data to app events and presentation data; [kind] selects the mapping. */
class AppEventMapper(val kind: Int) : (Any) -> Any? {

    /**
     * Casts to generic types such as List<RemoteAccountDetails> are not checked at runtime, so an
     * element of the wrong type fails only when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any): Any? = when (kind) {
        // Kinds 0 to 2 unwrap click events into user actions, and an input of another type throws
        // ClassCastException.
        0 -> AppEvent.User.SendEmail((o as EmailClicked).email)
        1 -> AppEvent.User.DialPhone((o as PhoneClicked).phone)
        2 -> AppEvent.User.OpenMap((o as MapClicked).location, false)
        // Kinds 3, 9 to 11, 13, 17 to 27 and the fallback ignore their input.
        3 -> CloseClicked
        // Kinds 4 to 6 go the other way and wrap a raw value into the click event that kinds 0 to
        // 2 accept.
        4 -> MapClicked(o as Location)
        5 -> PhoneClicked(o as String)
        6 -> EmailClicked(o as String)
        7 -> (o as HomeState).screenState
        // Copies each account's id, name, photo URL and clubs into a CompanyItem and keeps the
        // list order, so an empty list gives an empty list.
        8 -> (o as List<RemoteAccountDetails>).map { details ->
            CompanyItem(details.id, details.companyName, details.companyPhotoUrl, details.companyClubs)
        }
        // Gives the same event as kind 25.
        9 -> AppEvent.User.ShowAlarmSettings
        10 -> AppEvent.User.ChooseScreen(Screen.PRODUCTS, 6)
        11 -> AppEvent.User.ChooseScreen(Screen.CHECK_IN_CLUB_SELECTION, 6)
        12 -> AppEvent.User.Classes.ChooseQuanoVio((o as ClassClicked).classItem)
        13 -> AppEvent.User.ChooseModule(Module.CLASSES)
        14 -> DateUtils.toLocalDate(
            o as Instant,
            ((AppInjector.zoneModule() as ZoneModule).zoneId as Lazy<*>).value as ZoneId
        )
        15 -> AppEvent.User.Account.SelectRemoteAccount((o as RemoteAccountClicked).account)
        16 -> {
            // Gets a comparator from the injected factory on each call and wraps it in
            // CompanyItemComparator. sortedWith returns a new list and leaves the input unchanged.
            val comparator = (AppInjector.comparatorFactory() as v0_2).invoke() as Comparator<Any?>
            (o as List<Any?>).sortedWith(CompanyItemComparator(comparator, 1))
        }
        17 -> AppEvent.User.BookCourse
        18 -> AppEvent.User.BookFacility
        19 -> AppEvent.User.ChooseScreen(Screen.CONTRACTS, 6)
        20 -> AppEvent.User.ChooseScreen(Screen.PERFECT_SCORE, 6)
        21 -> AppEvent.User.ChooseScreen(Screen.NOTIFICATIONS, 6)
        22 -> AppEvent.User.ChooseScreen(Screen.CLASSES_RATING, 6)
        23 -> AppEvent.User.ChooseScreen(Screen.GOAL, 6)
        24 -> AppEvent.User.ChooseScreen(Screen.GOAL_WIZARD, 6)
        25 -> AppEvent.User.ShowAlarmSettings
        26 -> AppEvent.User.Refresh(HomeRefresh)
        27 -> AppEvent.User.ChooseScreen(Screen.REFERRALS, 6)
        28 -> {
            // Expects a pair of a holder, which may hold no goal, and the units used for
            // formatting.
            val (goalHolder, units) = o as Pair<ValueHolder<GoalWithProgresses?>, Units>
            val goalWithProgresses = goalHolder.value
            val data = if (goalWithProgresses != null) {
                val completed = goalWithProgresses.goal.status == GoalStatus.Completed
                val targetValue = goalWithProgresses.goal.targetValue
                // This result may be null, and a missing progress counts as zero activity.
                val progress = sh.k_2.y(goalWithProgresses.progresses) as GoalProgress?
                val activityValue = progress?.activityValue ?: 0
                // A completed goal shows no percentage.
                val percent = if (!completed) (activityValue * 100.0 / targetValue).toInt() else 0
                // Formats the goal's target for display, then appends a space and a fixed symbol.
                val formatted = GoalFormatter.format(
                    goalWithProgresses.goal.targetActivityGoal,
                    goalWithProgresses.goal.activityType,
                    targetValue,
                    7,
                    units
                ) + " \ud83d\udcaa"
                GoalProgressData(percent, goalWithProgresses.goal.name, formatted)
            } else {
                null
            }
            // The result is always wrapped, so a missing goal gives a holder of null rather than a
            // null return.
            ValueHolder(data)
        }
        else -> AppEvent.User.ChooseScreen(Screen.PT_TRAINERS, 6)
    }
}
