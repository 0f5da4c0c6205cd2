/*
 * Maps one input to one output by case index for the class details screen: some cases take apart a
 * booking Summary or a Success to tell whether the member is signed up, some turn a click into a
 * navigation or booking event, some read stored settings and the last ones check dynamic features.
 * Every case casts its input to one expected type and does a single step.
 */
package ui.perfectscore

// PerfectScoreMapper's cases 4 on and else (the class details screen's mappings of the R8-merged mapper),
// moved out unchanged: no caller in the build picks them, and the app.classes.events clicks, ValueEvent and
// FeatureFlags they read exist nowhere.

import app.booking.BookingCompletion
import app.booking.StartBooking
import app.booking.Summary
import app.classes.events.ParticipantsClick
import app.classes.events.PrivacySettingsClick
import app.classes.events.ReminderSettingsClick
import app.classes.events.ResetSelection
import app.classes.events.SignUpClick
import app.classes.events.ValueEvent
import app.model.requests.Success
import app.support.FeatureFlags
import app.support.ValueHolder as Optional
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings

/**
 * caseIndex, read from the mapper on each call, picks the branch; an input of a type other than
 * the branch expects throws ClassCastException.
 */
private fun PerfectScoreMapper.casesOfTheClassDetailsScreen(input: Any?): Any? {
        return when(caseIndex) {
            4 -> {
                (input as ValueEvent).value
            }
            5 -> {
                val pair = input as Pair<*, *>
                // A pair with a null first element throws here instead of yielding null.
                pair.first!! as Summary
            }
            6 -> {
                val summary = input as Summary
                // Returns false when the booking info is not a Success or has no value.
                val success = summary.bookingInfo as? Success<*>
                (success?.value as ClassBookingInfo?)?.signedUp == true
            }
            7 -> {
                (input as Summary).details
            }
            8 -> {
                val classDetails = input as FullQuanoVioWithBookings
                AppEvent.User.Classes.BookingFinished(classDetails)
            }
            9 -> {
                val state = input as Optional<*>
                // True when the Optional is empty.
                state.value == null
            }
            // Cases 10, 12, 13 and 17 only check the click's type, since the click carries nothing
            // that is read, and each opens one fixed screen.
            10 -> {
                input as ParticipantsClick
                AppEvent.User.ChooseScreen(Screen.CLASSES_PARTICIPANTS)
            }
            11 -> {
                input as ResetSelection
                // A reset yields an empty Optional, meaning nothing is selected.
                Optional(null)
            }
            12 -> {
                input as PrivacySettingsClick
                AppEvent.User.ChooseScreen(Screen.SETTINGS_PRIVACY)
            }
            13 -> {
                input as ReminderSettingsClick
                AppEvent.User.ChooseScreen(Screen.SETTINGS_CLASS_REMINDER)
            }
            14 -> {
                val settings = input as AccountPrivacySettings
                settings.showUserClassBookings
            }
            // Cases 9 and 15 read the same kind of holder: 9 tells whether it is empty, 15 lifts
            // the trainer id out of it.
            15 -> {
                val state = input as Optional<*>
                // An empty Optional or details without a trainer both give Optional(null).
                val classDetails = state.value as FullQuanoVioWithBookings?
                Optional(classDetails?.details?.trainerId)
            }
            // A null input throws here, since the cast is to a non-null Long.
            16 -> {
                val trainerId = input as Long
                AppEvent.User.Trainers.ChooseTrainerDetails(trainerId)
            }
            17 -> {
                input as SignUpClick
                AppEvent.User.ChooseScreen(Screen.CLASSES_SIGNUP)
            }
            18 -> {
                val summary = input as Summary
                // Holds null when the booking info is not a Success.
                Optional(summary.bookingInfo as? Success<*>)
            }
            // Unlike case 6, case 19 throws when the Success holds no ClassBookingInfo, because
            // the cast is to a non-null type.
            19 -> {
                val success = input as Success<*>
                (success.value as ClassBookingInfo).signedUp
            }
            20 -> {
                val details1 = input as FullQuanoVioWithBookings
                StartBooking(details1, null)
            }
            // Case 21 keeps only the fact that a Success came, as Unit, and case 24 turns a Unit
            // into true.
            21 -> {
                input as Success<*>
                Unit
            }
            22 -> {
                (input as BookingCompletion).booking
            }
            23 -> {
                val it = input as DbClassReminderDialogSettings
                it.showReminderDialog
            }
            24 -> {
                input as Unit
                true
            }
            // hasUserBooking is called only on present details, as && stops at the null check.
            25 -> {
                val state = input as Optional<*>
                // An empty Optional counts as having no booking.
                val classDetails = state.value as FullQuanoVioWithBookings?
                classDetails != null && classDetails.hasUserBooking()
            }
            26 -> {
                val pair = input as Pair<*, *>
                val first = pair.first as Boolean
                val second = pair.second as Boolean
                // True only for (false, true). For example, (true, true) gives false.
                second && !first
            }
            // Cases 27, 28 and the else branch each look up one dynamic feature in the given list
            // and differ only in which feature.
            27 -> {
                FeatureFlags.isEnabled(input as List<*>, DynamicFeature.CLASSES_WHO_IS_IN)
            }
            28 -> {
                FeatureFlags.isEnabled(input as List<*>, DynamicFeature.CLASSES_RATINGS)
            }
            else -> {
                // Also handles index 29 and any other unlisted index.
                FeatureFlags.isEnabled(input as List<*>, DynamicFeature.FAMILY_BOOKING)
            }
        }
}
