/*
 * Bundles many small conversions behind one Mapper, with the constructor's kind choosing which
 * branch each invoke call runs. Each branch casts the untyped input to the type it expects and
 * returns a list, flag, id, wrapper or request object built from it. A caller must therefore pair
 * each kind with a matching input, or the cast throws. Inputs cover result holders, booking and
 * reminder records, class filters and class-related user events, and no state is kept between
 * calls.
 */
package app.mapping


import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.ClassReminderPeriod
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.toDbClassReminderPeriod
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.repo.ClassBookingData
import com.talsatro.perfectgym.data.repo.ClassWithRelationIds
import app.quanovio.ClassReminderMapper
import app.quanovio.DateUtils
import app.quanovio.DateUtils2
import app.mapping.ShowInstagramProfile as OpenInstagramProfile
import app.model.AppProviders
import app.model.requests.BookingStatus
import app.model.requests.ListHolder
import app.model.requests.ResultBase
import app.reminders.ui.ClassReminderSettings
import app.support.ValueHolder
import app.functions.Mapper
import java.time.Instant
import java.time.ZoneId

@Suppress("UNCHECKED_CAST")
class ClassesFunctions(val kind: Int):Mapper<Any?, Any?> {

    /**
     * Any kind outside 0 to 28, negatives included, falls to the last branch, which expects a
     * show-profile event.
     */
    override operator fun invoke(input: Any?): Any? =
        when(kind) {
            0 -> (input as (ListHolder<*>)).let { it.value as List<*> }
            1 -> (input as (List<*>)).let { it }
            2 -> (input as DbClassReminder).let { AddReminder(it) }
            // A ValueHolder with no settings yields ValueHolder(null). Otherwise the reminder flag
            // and minutes are wrapped in ClassReminderSettings, mapped by ClassReminderMapper, and
            // the result is wrapped again.
            3 -> (input as ValueHolder<*>).let {
                (it.value as DbAccountNotificationsSettings?)?.let {
                    ClassReminderMapper.map(
                        ClassReminderSettings(
                            it.isClassReminderActive,
                            it.minutesBeforeClassReminderConfiguration
                        )
                    )
                }
            }.let { ValueHolder(it) }
            4 -> (input as ClassReminderPeriod).let { it.toDbClassReminderPeriod() }
            // Keeps only bookings whose isCanceled is false, and every element must be a
            // DbClassBooking or the cast throws.
            5 -> (input as (List<*>)).let { it.filter { !it.let { it as DbClassBooking }.isCanceled } }
            6 -> (input as ClassReminderPeriod).let { it != ClassReminderPeriod.NONE }
            7 -> (input as (List<*>)).let { it.isNotEmpty() }
            8 -> (input as (List<*>)).let { it.map { (it as DbClassBooking).classesId } }
            9 -> (input as (List<*>)).let { it.isNotEmpty() }
            // Keeps entries with at least one booking, so an input where no entry has bookings
            // gives an empty list.
            10 -> (input as (List<*>)).let { it.filter { !it.let { it as FullQuanoVioWithBookings }.bookings.isEmpty() } }
            // True when the two filters differ in selected clubs or tag, and other filter fields
            // are ignored; same clubs with tags "yoga" and "spin" gives true, while same clubs and
            // same tag gives false.
            11 -> (input as Pair<*, *>).let { it.first to (
 it.second as ClassesFilter)}.let {
                val refreshRegularOrders = it.first as ClassesFilter
                val pair = it.second as ClassesFilter
                refreshRegularOrders.selectedClubsIds != pair.selectedClubsIds || refreshRegularOrders.tag != pair.tag
            }

            12 -> (input as (Boolean)).let { it }
            13 -> (input as (Boolean)).let { emptySet<Any>() }
            14 -> (input as (ListHolder<*>)).let { it.value as List<*> }
            15 -> (input as AppEvent.User.Classes.Book).let { ClassWithRelationIds(it.classesId, it.relationId) }
            16 -> (input as AppEvent.User.Classes.Book).let { Unit }
            17 -> (input as ValueHolder<*>).let { Unit }
            // Any ResultBase that is not a ListHolder becomes an empty list instead of failing the
            // cast.
            18 -> (input as (ResultBase)).let { if (it is ListHolder<*>) it.value as List<*> else emptyList<Any?>() }
            19 -> (input as AppEvent.User.Classes.ChooseQuanoVio).classesId
            20 -> (input as AppEvent.User.Classes.ChooseClassesForSignup).classesId
            21 -> (input as AppEvent.User.Classes.ChooseClassesOfTypeDetails).classesId
            22 -> (input as AppEvent.User.Classes.ChooseQuanoVioForBooking).classesId
            23 -> (input as AppEvent.User.Classes.CancelBooking).let { ClassBookingData(it.bookingId, it.classesId, it.relationId) }
            24 -> (input as (ListHolder<*>)).let { it.value as List<*> }
            25 -> (input as AppEvent.User.Classes.Book).let { true }
            // Passes the instant and the zone from AppProviders.timeSettings to
            // DateUtils2.startOfDay.
            26 -> (input as (Instant)).let { DateUtils2.startOfDay(it, AppProviders.timeSettings.zoneId) }
            27 -> (input as (ClassBookingData)).let { true }
            28 -> (input as (BookingStatus)).let { false }

            else -> (input as AppEvent.User.Classes.ShowInstagramProfile).let { OpenInstagramProfile(it.coachInstagramProfile) }
        }
}
