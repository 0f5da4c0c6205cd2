/*
 * Combines two values into one result, with the combining behaviour chosen by the integer index
 * given at construction. Each case casts both arguments to the types it expects and builds a new
 * value from them. Some cases copy goal fields, look up a club, build family QR data, flip a flag,
 * pair or compare values, or add to a set. An argument of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.dispatch2

import android.content.res.TypedArray
import androidx.core.view.ViewCompat
import app.booking.BookingOutcome
import app.booking.Summary
import app.classes2.PtOverlappingData
import app.quanovio.TrainingTimeUtils
import app.goal2.GoalData
import app.goal2.SetGoal
import app.model.AppProviders
import app.model.requests.BookingStatus
import app.model.requests.Success
import app.support.ValueHolder
import app.support.subscribeWith as subscribeInto
import app.trainer3.getResourceString
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AppValidation
import com.talsatro.perfectgym.bottombar.BottomNavigationItemView
import com.talsatro.perfectgym.data.Account
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.ClassBookingInfo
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
 * Implements the function type (Any?, Any?) -> Any?, so one instance can be passed wherever a
 * two-argument lambda is expected; index stays fixed for the instance's lifetime.
 */
class LambdaDispatcher(
    val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(fst: Any?, snd: Any?): Any? {
        // Any index not listed here falls to the else branch, which behaves the same as cases 15
        // and 20.
        when(index) {
            4 -> {
                fst as SetGoal
                snd as GoalData
                // targetValue is null when the target text is not an integer, e.g. "12" gives 12
                // but "12a" gives null.
                return snd.copy(
                    name = fst.name,
                    targetValue = fst.target.toIntOrNull()
                )
            }
            6 -> {
                fst as Long
                snd as List<DbClub>
                // Wraps the first club whose id equals fst, or null when none match or the list is
                // empty.
                return ValueHolder(value = snd.find { it.id == fst })
            }
            7 -> {
                fst as ValueHolder<QrCodeData?>
                snd as ValueHolder<FamilyMember?>
                // With no family member the result is ValueHolder(null), even when a QR code is
                // present.
                return snd.value?.let { founding ->
                    ValueHolder(
                        FamilyMemberQRCodeData(
                            founding.firstName, founding.lastName, founding.photoUrl, fst.value
                        )
                    )
                } ?: ValueHolder(null)
            }
            8 -> {
                fst as Pair<Boolean, *>
                // Negates the flag and drops the second element, e.g. (true, x) becomes (false,
                // Unit).
                return Pair(!fst.first, Unit)
            }
            15 -> {
                fst as Pair<*, *>
                snd as BookingOutcome
                // Keeps only the second element of the incoming pair and pairs it with the booking
                // outcome.
                return fst.second to snd
            }
            19 -> {
                fst as FullQuanoVioWithBookings
                snd as List<BookedTorreRex>
                val overlapping = TrainingTimeUtils.findFirstOverlapping(fst, snd)
                return ValueHolder(value = overlapping)
            }
            20 -> {
                fst as Pair<*, *>
                snd as BookingOutcome
                return fst.second to snd
            }
            21 -> {
                fst as DbClub
                snd as DbClub
                // Returns a negative, zero or positive Int ordering the two clubs by name under
                // the provided collator, usable as a sort comparator.
                return AppProviders.provideCollator().invoke().compare(fst.name, snd.name)
            }
            22 -> {
                return Pair(fst, snd)
            }
            23 -> {
                // Ignores fst and passes the second value through unchanged.
                return snd
            }
            24 -> {
                // Identity comparison, not equals()
                return (fst === snd)
            }
            25 -> {
                // Mutates and returns the very set passed as fst, so the caller's set grows;
                // adding an element already present leaves it unchanged.
                return (fst as MutableSet<Any?>).apply { plusAssign(snd) }
            }
            26 -> {
                fst as Pair<*, *>
                // Unlike cases 15 and 20, snd is not cast and may be any value.
                return fst.second to snd
            }
            else -> {
                fst as Pair<*, *>
                snd as BookingOutcome
                return fst.second to snd
            }
        }
    }
}
