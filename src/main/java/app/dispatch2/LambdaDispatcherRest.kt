/*
 * Provides one two-argument function whose index picks a combiner for a screen's streams: profile
 * editing, view attribute setup, goal creation, tracking services, login and registration, class
 * booking and class rating. Each branch casts both arguments to the types its index expects, so a
 * caller must pair each index with matching inputs or get a ClassCastException. Most branches
 * build a new value (a copied state, an event or a request) from the two inputs. Branches 2, 3 and
 * 13 set up a view and return Unit, and 28 changes the set it is given. An index with no branch
 * throws IllegalArgumentException.
 */
package app.dispatch2

// The kinds of the R8-merged LambdaDispatcher that no caller in the build picks (sign-up, edit profile, check-in,
// goal, tracking, log-in and rating lambdas of screens that are out), moved here unchanged; LambdaDispatcher keeps the
// kinds that build (the class details model's overlap and booking-step kinds 19 and 20 among them).

import android.content.res.TypedArray
import androidx.core.view.ViewCompat
import app.booking.BookingOutcome
import app.booking.Summary
import app.classes.rating.RateClassSource
import app.classes2.PtOverlappingData
import app.quanovio.TrainingTimeUtils
import app.goal2.GoalData
import app.goal2.SetGoal
import app.login.LoginState
import app.model.AppProviders
import app.model.requests.BookingStatus
import app.model.requests.Success
import app.support.ValueHolder
import app.support.subscribeWith as subscribeInto
import app.tracking.TrackingServiceEvent
import app.tracking.TrackingServiceState
import app.tracking.updateFlags
import app.trainer3.getResourceString
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.Contract
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AppValidation
import com.talsatro.perfectgym.bottombar.BottomNavigationItemView
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.data.Account
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.ClassBookingInfo
import com.talsatro.perfectgym.data.CreateGoalParam
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.FamilyMember
import com.talsatro.perfectgym.data.FamilyMemberQRCodeData
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.GoalType
import com.talsatro.perfectgym.data.QrCodeData
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.perfectgym.profile.edit.ProfileEditTextInput
import io.reactivex.rxjava3.core.Observable
import kotlin.math.roundToInt
import login.CredentialsWithError
import ui.nopassword.NoPasswordInput

/**
 * index is fixed at construction, so one instance always runs the same branch.
 */
class LambdaDispatcherRest(
    val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(fst: Any?, snd: Any?): Any? {
        when(index) {
            // Copies the stored account with the form's fields. Null first and last names become
            // empty strings and the other fields are copied as they are; with no stored account,
            // userAccount is null.
            0 -> {
                fst as LoadDateRequest
                snd as ValueHolder<Account?>
                return State(
                    userAccount = snd.value?.copy(
                        firstName = fst.firstName.orEmpty(),
                        lastName = fst.lastName.orEmpty(),
                        email = fst.email,
                        phoneNumber = fst.phoneNumber,
                        birthdate = fst.birthdate,
                        gender = fst.gender,
                        instagramUrl = fst.instagramUrl
                    )
                )
            }
            // Builds the update request from the form. Unlike branch 0, a null phone number also
            // becomes an empty string, and a photo file is sent only if a photo was picked.
            1 -> {
                fst as LoadDateRequest
                snd as State
                val accountDetails =
                    UpdateAccountParams(
                        firstName = fst.firstName.orEmpty(),
                        lastName = fst.lastName.orEmpty(),
                        phoneNumber = fst.phoneNumber.orEmpty(),
                        birthdate = fst.birthdate,
                        gender = fst.gender,
                        email = fst.email,
                        instagramUrl = fst.instagramUrl
                    )
                return AppEvent.User.Account.UpdateAccount(
                    accountDetails,
                    snd.pickedPhoto?.file
                )
            }
            2 -> {
                fst as ProfileEditTextInput
                snd as TypedArray
                ProfileEditTextInput.applyAttributes(fst, snd)
                return Unit
            }
            3 -> {
                fst as BottomNavigationItemView
                snd as TypedArray
                with(fst) {
                    // Attribute 0 gives the icon resource (0 when unset) and attribute 2 gives the
                    // label, an empty string when missing; the icon view then shows that icon.
                    icon = snd.getResourceId(0, 0)
                    // Index 1 is read but its value is not used
                    snd.getResourceId(1, 0)
                    setNavItemLabel(snd.getResourceString(2).orEmpty())

                    binding.navClassesIcon.setImageResource(icon)
                }
                return Unit
            }
            // Turns the goal form into a create request. Name, type and target must be set, or !!
            // throws NullPointerException.
            5 -> {
                fst as GoalData
                snd as Units
                val name = fst.name!!
                val type = fst.type!!
                // Club visit goals count visits; every other type uses its own value as the unit.
                val unit = when (type) {
                    GoalType.VISIT_CLUBS_COUNTER -> "Count"
                    else -> type.value
                }
                // Weekly and monthly goals track daily activity, club visit goals track club
                // visits, and other goals use the form's activity, which may be null.
                val activityType = when (type) {
                    GoalType.WEEKLY, GoalType.MONTHLY -> {
                        "DailyActivity"
                    }
                    GoalType.VISIT_CLUBS_COUNTER -> {
                        ActivityType.CLUB_VISIT.value
                    }
                    else -> {
                        fst.activityType?.value
                    }
                }
                var targetValue = fst.targetValue!!

                // Distance targets go out in metres. With imperial length units, 5 miles gives
                // round(5 × 1609.344) = 8047; otherwise 5 km gives 5000.
                if(type == GoalType.DISTANCE) {
                    targetValue = when (snd.length) {
                        UnitSystem.IMPERIAL -> (targetValue * 1609.344).roundToInt()
                        else -> 1000 * targetValue
                    }
                }
                return CreateGoalParam(
                    name = name,
                    targetUnit = unit,
                    activityType = activityType,
                    trackingServiceId = fst.trackingServiceId,
                    targetValue = targetValue
                )
            }
            // Ignores the first argument and only marks the Google profile as complete.
            9 -> {
                snd as LoginState
                return snd.copy(
                    isGoogleProfileComplete = true
                )
            }
            // The toggle's Boolean sets only the visible-on-profile flag here; branch 11 sets only
            // the connected flag.
            10 -> {
                fst as Boolean
                snd as TrackingServiceWithConfigurations
                return snd.updateFlags(isVisibleOnProfile = fst)
            }
            11 -> {
                fst as Boolean
                snd as TrackingServiceWithConfigurations
                return snd.updateFlags(isConnected = fst)
            }
            12 -> {
                fst as TrackingServiceEvent
                snd as TrackingServiceState
                // Replaces the last tracking date only on activities whose id matches the event,
                // keeps the list order, and records that permissions are given.
                return snd.copy(
                    activities =
                    snd.activities.map {
                            activity ->
                        if (activity.id == fst.id) {
                            activity.copy(
                                lastTrackingDate = fst.lastTrackingDate
                            )
                        } else {
                            activity
                        }
                    },
                    arePermissionsGiven = true
                )
            }
            13 -> {
                fst as QuanoVioBoxView
                snd as TypedArray
                // A single-box layout, which is the default when attribute 0 is unset, clips the
                // title to one line; otherwise the title can grow to any number of lines.
                val oneBoxLayout = snd.getBoolean(0, true)
                with(fst.binding) {
                    if (oneBoxLayout) {
                        title.maxLines = 1
                    } else {
                        title.maxLines = Int.MAX_VALUE
                    }

                    // Merges three throttled click streams into the box's event stream, and each
                    // click maps to its own event.
                    Observable.merge(
                        boxMainLayout.throttledClicks().map {
                            Contract.Event.QuanoVio.Class.MoreClassDetailsClicked
                        },
                        showSchedule.throttledClicks().map {
                            Contract.Event.QuanoVio.Class.ShowScheduleClicked
                        },
                        buy.throttledClicks().map {
                            Contract.Event.QuanoVio.Class.BuyMembership
                        }
                    ).subscribeInto(fst.eventS)

                    listOf(boxMainLayout, showSchedule, clubButtonFromBuy).forEach { view ->
                        ViewCompat.setAccessibilityDelegate(
                            view,
                            com.google.android.material.datepicker.h(5)
                        )
                    }
                }
                return Unit
            }
            14 -> {
                fst as FullQuanoVioWithBookings
                snd as List<BookedTorreRex>
                // Pairs the class with the first already booked training that overlaps its time,
                // or with null when none does.
                val overlapping =
                    TrainingTimeUtils.findFirstOverlapping(fst.details, snd) as
                            BookedTorreRex?
                return PtOverlappingData(fst, existingBookingOverlapping = overlapping)
            }
            16 -> {
                fst as NoPasswordInput
                snd as String
                // Builds a registration from only the email and password, with empty names, and
                // returns it paired with its validation result so the caller can show the errors.
                val loginCredentials = AppEvent.User.Auth.Register(
                    firstName = "",
                    lastName = "",
                    emailAddress = snd,
                    password = fst.password
                )
                return loginCredentials to AppValidation.validateRegister(
                    loginCredentials
                )
            }
            17 -> {
                fst as Pair<BookingStatus<*>, Pair<FullQuanoVioWithBookings, *>>
                snd as List<DbClassBooking>
                val bookingStatus = fst.first
                // Finds the stored booking by the booking id of a successful result. A failed
                // status, a missing id or no matching stored booking gives null as the third
                // field.
                return Summary(
                    bookingStatus,
                    fst.second.first,
                    ((bookingStatus as? Success<*>)?.data as ClassBookingInfo?)?.bookingId?.let { id ->
                        snd.find { it.id == id }
                    }
                )
            }
            18 -> {
                fst as String
                snd as String
                // The first argument is the password and the second the email. globalError is set
                // only once a password is typed, so an empty form shows no error, and a null
                // validation becomes an empty string.
                val loginCredentials = AppEvent.User.Auth.Login(
                    emailAddress = snd,
                    password = fst
                )
                val validLogin = AppValidation.validateLogin(
                    loginCredentials
                ).orEmpty()
                return (CredentialsWithError(
                    email = snd,
                    password = fst,
                    globalError = if(fst.isNotEmpty()) validLogin else null
                ))
            }
            27 -> {
                snd as String
                // Only the email, the second argument, is used.
                return AppEvent.User.Auth.ResetPassword(emailAddress = snd)
            }
            28 -> {
                fst as MutableSet<RateClassSource>
                snd as RateClassSource
                // Keeps at most one rating per id: an entry with the same id is removed before the
                // new one is added, so the latest rating wins, and the given set itself is changed
                // and returned.
                fst.find { it.id == snd.id }?.let { fst.remove(it) }
                fst.add(snd)
                return fst
            }
            else -> throw IllegalArgumentException()
        }
    }
}
