/*
 * Runs one step, chosen by the receiver's selector, on the captured target and the argument. The
 * steps are: wrapping a forwarded Completable or Single with result mapping and a fallback, giving
 * a list row's layout and view-holder factory, passing a context and store name through helper
 * calls, handing values to Room helpers, and running one DAO query. Each branch casts both the
 * target and the argument, so the selector must match what the target was built with, or a
 * ClassCastException follows. Branches that only set or call something return Unit.
 */
package app.mapping

import io.reactivex.Single
import io.reactivex.Completable
import android.content.Context
import com.talsatro.perfectgym.data.repo.invokeApiWithDestructured
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbContractChargeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbContractChargeDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbGoalDao_DB_Impl
import com.talsatro.perfectgym.profile.activities.ActivitiesScreen
import com.talsatro.perfectgym.profile.activities.ActivityDetailsRoute
import app.activities.ActivityItem
import com.talsatro.perfectgym.profile.activities.DayItem
import com.talsatro.perfectgym.profile.activities.DayViewHolderFactory
import com.talsatro.perfectgym.profile.activities.details.ActivityDetailsScreen
import com.talsatro.perfectgym.profile.settings.reminders.ClassReminderSettingsScreen
import app.reminders.ui.PeriodSelected
import com.talsatro.perfectgym.profile.settings.reminders.ReminderPeriodItem
import booking.cancel.ui.BookedTorreRexItem
import com.talsatro.perfectgym.pt.booked.BookedTrainingsScreen
import com.talsatro.perfectgym.pt.booked.TrainingDayItem
import com.perfectgym.perfectgymgo2.oktopus.R
import app.trainer3.w7_2
import app.storage.DataStoreHolder

// The cases of DispatchFunction2 that no caller selects (4 to 6 and 12 on): completion and
// database-open steps, list rows of the activities, reminders and booked-trainings screens of
// another version, and Room query callbacks. Kept unchanged; DispatchFunction2 keeps the
// forwarders, the screen test and the captured value that ScreenRouting and TrainersLogic use.
@Suppress("UNCHECKED_CAST")
private fun DispatchFunction2.restOfInvoke(it: Any): Any? = when (selector) {
        // Selectors 4 to 6 take the same argument the forwarder takes and return what the last
        // ah.l_2 call gives.
        4 -> {
            // The forwarded result must be a Completable; any other return type fails this cast.
            val completable = (target as FunctionAdapter4).invoke(it) as Completable
            // The completable is turned into a single first so that the result mapping and
            // fallback below can be applied to it.
            val single = ah.l_2(completable, CompletionSupplier(2), null, 0)
            val mapped = fh.c_2(single, ResultMapper(ResultFunction(26), 16), 1)
            // The fallback wraps the mapped single; reordering these calls would change which
            // failures the fallback covers.
            ah.l_2(mapped, FallbackFunction(0), null, 1)
        }
        // Selector 5 starts from a Single, so it skips the conversion step and maps with a
        // ResponseMapper before the fallback.
        5 -> {
            val single = (target as DbApiForwarder).invoke(it) as Single<*>
            val mapped = fh.c_2(single, ResponseMapper(ResponseFunction(22), 18), 1)
            ah.l_2(mapped, FallbackFunction(5), null, 1)
        }
        6 -> {
            val completable = (target as FunctionAdapter4).invoke(it) as Completable
            // Selector 6 converts with CompletionSupplier kind 1 where selector 4 uses kind 2.
            // Each of 4, 5 and 6 has its own FallbackFunction kind.
            val single = ah.l_2(completable, CompletionSupplier(1), null, 0)
            // Unlike selector 4, no result mapping happens between the conversion and the
            // fallback.
            ah.l_2(single, FallbackFunction(7), null, 1)
        }
        // Each list-row branch pairs a layout resource with a factory, here a FunctionAdapter4
        // naming the view holder's constructor with the screen as its receiver.
        12 -> Pair(
            R.layout.item_checkable,
            FunctionAdapter4(
                1, target as ClassReminderSettingsScreen,
                ClassReminderSettingsScreen.ClassReminderViewHolder::class.java, "<init>",
                "<init>(Lcom/talsatro/perfectgym/profile/settings/reminders/ClassReminderSettingsScreen;Landroid/view/View;)V",
                0, 7
            )
        )
        // The argument is ignored; the event is built only from the captured item's period.
        13 -> PeriodSelected((target as ReminderPeriodItem).period)
        // Unlike the other branches, selector 14 reads its argument as a Context and takes only
        // the store name from the target.
        14 -> {
            val context = it as Context
            val sharedPreferencesName = (target as DataStoreHolder).dataStoreName
            // The keys and migration are fixed here; only the context and the store name vary per
            // call.
            val keysToMigrate = e2.j_2.a
            val shouldMigrate = a2.r_2(keysToMigrate, null, 1)
            val migration = e2.i(3, null)
            // The branch returns what w7_2.c gives back and keeps no reference to it itself.
            w7_2.c(d2.d_2(context, sharedPreferencesName, d2.e_2.a, shouldMigrate, migration))
        }
        // Selectors 15 and 19 act on the target and return Unit, so their callers get no value
        // back.
        15 -> {
            (target as androidx.room.d0_2).g = it as n3.a_2
            Unit
        }
        // This branch returns what createOpenHelper gives for the argument, without storing it.
        16 -> (target as androidx.room.m0_2).createOpenHelper(it as androidx.room.a_2)
        17 -> {
            // items is read when the call runs, so rows added or removed after the target was
            // captured are seen.
            val screen = target as ActivitiesScreen
            // The argument is an index into screen.items; an out-of-range index throws, and an
            // item of another type makes the when expression non-exhaustive.
            when (screen.items[it as Int]) {
                is ActivityItem -> Pair(
                    R.layout.activity_item,
                    FunctionAdapter4(
                        1, screen, ActivitiesScreen.ActivityViewHolder::class.java, "<init>",
                        "<init>(Lcom/talsatro/perfectgym/profile/activities/ActivitiesScreen;Landroid/view/View;)V",
                        0, 10
                    )
                )
                is DayItem -> Pair(R.layout.day_item, DayViewHolderFactory)
            }
        }
        // The argument is ignored; the route carries only the captured item's id.
        18 -> ActivityDetailsRoute((target as ActivityItem).id)
        // Like selector 15, this casts the argument to the type the target's method needs and
        // discards any result.
        19 -> {
            (target as fh.a_2).a(it as cc.a_2)
            Unit
        }
        // Unpacks the Triple into the three arguments of the captured function.
        20 -> invokeApiWithDestructured(
            target as Function3<Any?, Any?, Any?, Any?>,
            it as Triple<Any?, Any?, Any?>
        )
        // With one row type, no index is read here and the argument is ignored, unlike selectors
        // 17 and 22.
        21 -> Pair(
            R.layout.activity_stat_item,
            FunctionAdapter4(
                1, target as ActivityDetailsScreen,
                ActivityDetailsScreen.ActivityStatViewHolder::class.java, "<init>",
                "<init>(Lcom/talsatro/perfectgym/profile/activities/details/ActivityDetailsScreen;Landroid/view/View;)V",
                0, 12
            )
        )
        // Selector 22 follows selector 17's shape, and its day header reuses the day_item layout
        // of selector 17's day rows.
        22 -> {
            val screen = target as BookedTrainingsScreen
            // The index picks both the layout and the view holder, so items must only contain the
            // two handled types.
            when (screen.items[it as Int]) {
                is TrainingDayItem -> Pair(
                    R.layout.day_item,
                    FunctionAdapter4(
                        1, screen, BookedTrainingsScreen.DayHeaderViewHolder::class.java, "<init>",
                        "<init>(Lcom/talsatro/perfectgym/pt/booked/BookedTrainingsScreen;Landroid/view/View;)V",
                        0, 14
                    )
                )
                is BookedTorreRexItem -> Pair(
                    R.layout.personal_training_booked_item,
                    FunctionAdapter4(
                        1, screen, BookedTrainingsScreen.BookedTrainingViewHolder::class.java, "<init>",
                        "<init>(Lcom/talsatro/perfectgym/pt/booked/BookedTrainingsScreen;Landroid/view/View;)V",
                        0, 15
                    )
                )
            }
        }
        // Selectors 23 to 28 and the else branch each pair one DAO implementation with the query
        // it runs on an m3.a_2 argument; a selector above 28 falls through to the goal query.
        23 -> DbActivityConfigurationDao_DB_Impl.queryActivities(target as DbActivityConfigurationDao_DB_Impl, it as m3.a_2)
        // Each DAO has a DB and a NewDB implementation under separate selectors, so the selector
        // must match the database the DAO came from.
        24 -> DbActivityConfigurationDao_NewDB_Impl.queryAllActivityConfigurations(target as DbActivityConfigurationDao_NewDB_Impl, it as m3.a_2)
        25 -> DbClassReminderDao_DB_Impl.loadAllAction(target as DbClassReminderDao_DB_Impl, it as m3.a_2)
        26 -> DbClassReminderDao_NewDB_Impl.loadAllAction(target as DbClassReminderDao_NewDB_Impl, it as m3.a_2)
        27 -> DbContractChargeDao_DB_Impl.selectCharges(target as DbContractChargeDao_DB_Impl, it as m3.a_2)
        // Any selector not listed, such as 7 to 11, would also reach the goal query and its cast
        // of the target.
        28 -> DbContractChargeDao_NewDB_Impl.queryContractCharges(target as DbContractChargeDao_NewDB_Impl, it as m3.a_2)
        else -> DbGoalDao_DB_Impl.queryGoalsWithTracking(target as DbGoalDao_DB_Impl, it as m3.a_2)
}
