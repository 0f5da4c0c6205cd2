/*
 * Maps one input to one output, with the branch picked by the integer kind given at construction.
 * Each branch casts the input to the type it expects and returns the result as Any?. Branches turn
 * UI events into User navigation or class events, test pairs of an id and a holder, and unpack
 * booking outcomes. The caller must pass the input type that matches kind, because a wrong type
 * throws ClassCastException. Any kind outside 0..28 gives the same result as kind 10.
 */
package app.classes2

import app.booking.BookingCompletion
import app.booking.StartBooking
import app.booking.StartCancelling
import app.booking.Summary
import app.booking.BookingOutcome
import app.booking.SignUpItem
import app.quanovio.TrainingTimeUtils
import app.functions2.RefreshAction
import app.model.requests.Success
import app.support.FamilyBookingFilter
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent.User
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import fi.Mapper

/**
 * kind is fixed per instance, so each instance always performs the same single mapping.
 */
class ClassActionFunction<T>(val kind: Int) : Mapper<T, Any?> {
    override fun invoke(input: T): Any? =
        when (kind) {
            0 -> (input as ProductsAction).value
            1 -> (input as ClickEvent).let { User.ChooseScreen(Screen.SETTINGS_CLASS_REMINDER) }
            2 -> (input as DbClassReminderDialogSettings).showReminderDialog
            3 -> (input as Unit).let { true }
            // Ignores the event and returns a holder that wraps null.
            4 -> (input as ScreenEvent).let { ValueHolder<ClassInformationItem?>(null) }
            5 -> (input as Long).let { User.Classes.ChooseQuanoVioForBooking(it) }
            6 -> (input as OverlappingEvent).let { User.Classes.HideOverlappingDialog as Any }
            7 -> (input as FilterEvent).let { User.ChooseScreen(Screen.CLASSES_FILTER)  }
            // True only when the holder has a value and the Long in first equals that value's
            // details id; for example, 5L paired with a holder of a class with id 5 gives true,
            // and an empty holder gives false before any comparison is made.
            8 -> (input as Pair<*, *>).let { (first, second) -> (second as ValueHolder<*>).hasValue && (first as Long?) == (second.value as FullQuanoVioWithBookings?)?.details?.id }
            // The value is unwrapped with !!, so a null value throws NullPointerException; the
            // input must already have passed a check like kind 8.
            9 -> (input as Pair<*, *>).let { (_, second) -> (second as ValueHolder<*>).value!! as FullQuanoVioWithBookings }
            10 -> (input as PtOverlappingData).let { ValueHolder(it.bookedTorreRex) }
            11 -> (input as FullQuanoVioWithBookings).let { StartCancelling(it, null) as BookingOutcome }
            // Runs the same test as kind 8, and kind 13 unwraps the value in the same way as kind
            // 9.
            12 -> (input as Pair<*, *>).let { (first, second) -> (second as ValueHolder<*>).hasValue && (first as Long?) == (second.value as FullQuanoVioWithBookings?)?.details?.id }
            13 -> (input as Pair<*, *>).let { (_, secondValue) -> (secondValue as ValueHolder<*>).value!! as FullQuanoVioWithBookings }
            // True when bookedTorreRex is null.
            14 -> (input as PtOverlappingData).let { it.bookedTorreRex == null }
            15 -> (input as PtOverlappingData).let { StartBooking(it.quanoVio, null) as BookingOutcome }
            16 -> (input as BookingRequest).let { BookingCompletion(it.data) as BookingCompletion }
            17 -> (input as List<*>).let { FamilyBookingFilter.filter(it, DynamicFeature.FAMILY_BOOKING) }
            // Checks runtime types only; a null in either slot gives false.
            18 -> (input as Pair<*,*>).let { (dataContainer, second) -> (dataContainer is Summary && second is SignUpItem)}
            // Both parts are forced non-null with !!, and the type argument of ValueHolder<Long?>
            // is unchecked at runtime.
            19 -> (input as Pair<*, *>).let { (first, second) -> TrainingTimeUtils.bindTrainingToAccount(first!! as ValueHolder<Long?>, second!! as DbAccount) }
            20 -> (input as Pair<*,*>).let { (first, _) -> first!! as Summary }
            // True only for a Success result whose data is a ClassBookingInfo with signedUp true;
            // data of another non-null type throws ClassCastException.
            21 -> (input as Summary).let { ((it.result as? Success<*>)?.data as ClassBookingInfo?)?.signedUp == true }
            22 -> (input as Summary).details
            23 -> (input as FullQuanoVioWithBookings).let { User.Classes.BookingFinished(it) }
            24 -> (input as RefreshEvent).let { User.Refresh(RefreshAction) }
            25 -> (input as LoadDateRequest).let { User.Classes.LoadClassesForDate(date = it.date) }
            26 -> (input as DateEvent).let { User.Classes.LoadClassesForDate(date = it.date) }
            // True for every outcome except a Summary.
            27 -> (input as BookingOutcome).let { it !is Summary }
            28 -> (input as Boolean).let{!it}
            else -> (input as PtOverlappingData).let { ValueHolder(it.bookedTorreRex) }
        }
}
