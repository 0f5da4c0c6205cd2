/*
 * Maps the class details flow's values, one step per kind: unwrapping events, checking booking
 * results, building navigation events, finding the trainer, and deciding on the reminder dialog
 * and feature gates. Each step casts its input to the type its kind needs, so a kind fed the wrong
 * stream throws ClassCastException, and an unlisted kind throws IllegalArgumentException.
 */
package app.mappers

import app.booking.StartBooking
import app.booking.Summary
import app.model.requests.Success
import app.support.FamilyBookingFilter
import app.support.ValueHolder
import app.classes3.QuanoVioEvent
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

/**
 * The class details model's mappings and filters, one a kind (4-29): the inputs are its screen
 * events, the selected class and the app's settings.
 */
@Suppress("UNCHECKED_CAST")
class ClassesMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The training-cancelling dialog's answer goes on to the training cancel flow.
        4 -> (value as QuanoVioEvent).event
        5 -> (value as Pair<*, *>).second
        // Only a booking that went through tells the app that a class was booked.
        6 -> (value as Summary).result is Success
        7 -> (value as Summary).details
        8 -> AppEvent.User.Classes.BookingFinished((value as FullQuanoVioWithBookings).details)
        // The booking starts at once when no booked personal training overlaps the class.
        9 -> (value as ValueHolder<*>).value == null
        // The input is not read; each call yields the same settings-update event.
        10 -> AppEvent.User.Settings.UpdateClassReminderDialogSettings
        // Either answer of the overlapping-training dialog closes it.
        11 -> ValueHolder(null)
        // Kinds 12, 13 and 17 each open one fixed screen, whatever value arrives.
        12 -> AppEvent.User.ChooseScreen(Screen.CLASSES_PARTICIPANTS)
        13 -> AppEvent.User.ChooseScreen(Screen.SETTINGS_PRIVACY)
        14 -> (value as AccountPrivacySettings).showUserClassBookings
        // The safe calls turn a missing class, missing details or missing trainer id into a holder
        // of null instead of throwing.
        15 -> ValueHolder((value as ValueHolder<FullQuanoVioWithBookings?>).value?.details?.trainerId)
        16 -> AppEvent.User.Trainers.ChooseTrainerDetails(value as Long)
        17 -> AppEvent.User.ChooseScreen(Screen.CLASSES_SIGNUP)
        // A booking flow that went through asks whether to remind of the class.
        18 -> ValueHolder((value as app.booking.BookingCompletion).takeIf { it.result })
        19 -> true
        21 -> true
        20 -> StartBooking(value as FullQuanoVioWithBookings, null)
        // A new booking hides the reminder question.
        22 -> true
        // For example (true, settings showing the dialog) gives true and (true, settings hiding
        // it) gives false. A null or false decision gives false without the settings even being
        // cast.
        23 -> (value as Pair<*, *>).let { (decision, settings) ->
            decision == true && (settings as DbClassReminderDialogSettings).showReminderDialog
        }
        24 -> value as Boolean
        // The member is booked on the class.
        25 -> (value as ValueHolder<FullQuanoVioWithBookings?>).value?.bookings.orEmpty().any { it.relationId == null }
        // A booked member who hides their class bookings is told so.
        26 -> (value as Pair<Boolean, Boolean>).let { (showsBookings, isBooked) -> isBooked && !showsBookings }
        // Kinds 27 to 29 check the same feature list, each for a different dynamic feature.
        27 -> FamilyBookingFilter.isEnabled(value as List<*>, DynamicFeature.CLASSES_WHO_IS_IN)
        28 -> FamilyBookingFilter.isEnabled(value as List<*>, DynamicFeature.CLASSES_RATINGS)
        29 -> FamilyBookingFilter.isEnabled(value as List<*>, DynamicFeature.FAMILY_BOOKING)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
