/*
 * Holds numbered conversions between booking, calendar and list events, and the kind picks which
 * one runs on a single untyped input. Each branch first casts its input to the type it expects, so
 * a wrong input throws ClassCastException before any result is built. Results are booleans,
 * UnitValue or event singletons, ValueHolder wrappers, or new events and dates. Kinds with no case
 * read the date of a DayChanged.
 */
package app.classes2

import app.booking.BookingAction
import app.booking.BookingCompletion
import app.booking.Summary
import app.calendar.SelectDay
import app.classes.list.DayChanged
import app.classes.list.LastVisibleDayChanged
import app.classes.list.ListDayEvent
import app.classes.list.VisibleDaySelected
import app.functional.Mapper
import app.model.requests.DataFailure
import app.model.requests.Success
import app.support.ValueHolder
import app.training.TrainingBooking
import app.util.UnitValue
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.ClassBookingInfo

class ModelMapper(private val kind: Int): Mapper {
    override fun invoke(p1: Any): Any {
        when(kind) {
            0 -> {
                p1 as Summary
                // Kinds 0 and 1 test the summary result. A Success makes kind 0 true and a
                // DataFailure makes kind 1 true; any other result makes both false.
                return (p1.result is Success<*>)
            }
            1 -> {
                p1 as Summary
                return (p1.result is DataFailure)
            }
            2 -> {
                p1 as BookingAction
                return (p1 !is BookingCompletion)
            }
            3 -> {
                p1 as Done
                return UnitValue.instance
            }
            4 -> {
                p1 as BookingAction
                return false
            }
            5 -> {
                p1 as UnitValue
                return true
            }
            6 -> {
                p1 as Boolean
                return p1
            }
            7 -> {
                p1 as Boolean
                return UnitValue.instance
            }
            8 -> {
                p1 as UnitValue
                // Wraps the UnitValue input itself, whereas kind 9 wraps null.
                return ValueHolder<Any?>(p1)
            }
            9 -> {
                p1 as BookingAction
                return ValueHolder<Summary?>(null)
            }
            10 -> {
                p1 as BookedTorreRex
                return TrainingBooking(p1.bookingId)
            }
            11 -> {
                p1 as DateChanged
                return p1.date
            }
            12 -> {
                p1 as Summary
                return false
            }
            13 -> {
                p1 as UnitValue
                return true
            }
            14 -> {
                p1 as UnitValue
                return true
            }
            15 -> {
                p1 as Boolean
                return p1
            }
            16 -> {
                p1 as Summary
                return ValueHolder<Summary?>(p1)
            }
            17 -> {
                p1 as BookingAction
                // A safe cast of null is always null, so this holder carries null whatever the
                // input is.
                val t = null as? BookingAction
                return ValueHolder<BookingAction?>(t)
            }
            18 -> {
                p1 as Summary
                // The holder gets null when the result is anything but a Success; the type
                // argument is not checked at run time.
                val t = p1.result as? Success<ClassBookingInfo>
                return ValueHolder<Success<ClassBookingInfo>?>(t)
            }
            19 -> {
                p1 as Success<*>
                // The Success data must be a ClassBookingInfo, otherwise the cast throws.
                return (p1.data as ClassBookingInfo).signedUp
            }
            20 -> {
                p1 as Success<ClassBookingInfo>
                return UnitValue.instance
            }
            21 -> {
                p1 as ActivitiesOutput
                return p1.activities
            }
            22 -> {
                p1 as VisibleDaySelected
                return DateChanged(p1.date)
            }
            23 -> {
                p1 as UnitValue
                return RefreshEvent.instance
            }
            24 -> {
                // The fully qualified name tells this list SelectDay apart from the calendar
                // SelectDay used by kinds 27 and 28.
                p1 as app.classes.list.SelectDay
                return ProductsAction(p1.date)
            }
            25 -> {
                p1 as ListDayEvent
                return Done.instance
            }
            26 -> {
                p1 as LastVisibleDayChanged
                return LoadClassesForDate(p1.date)
            }
            27 -> {
                p1 as SelectDay
                return LoadDateRequest(p1.date)
            }
            28 -> {
                p1 as SelectDay
                return p1.date
            }
        }
        // Fallback for every other kind, including negatives and numbers above 28.
        p1 as DayChanged
        return p1.date
    }
}
