/*
 * Maps one input value to an output, choosing the behaviour by kind: some kinds return a fixed
 * signal or event whatever the input, some test the input and return a Boolean, and some unpack or
 * rebuild values. Kinds 2 and 5 form a chain: kind 2 turns a StartBooking into a Pair, and kind 5
 * turns that Pair into a BookConfirmation. Kinds 6 and 7 do the same for StartCancelling and
 * CancelConfirmation.
 */
package app.booking

import app.support.ScreenActivityMap
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import login.ContactModel
import login.CredentialsWithError
import login.PasswordProvided
import ui.perfectscore.PerfectScoreStatus
import ui.perfectscore.RefreshClicked

/**
 * Mapping and filtering functions used by the booking, login and perfect score streams; [kind] selects the function.
 */
class ActionMapper(val kind: Int) : (Any) -> Any? {
    /**
     * Each branch casts value to the type it expects, so the wrong input type for a kind throws
     * ClassCastException.
     */
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> ClassesRequested
        // Used as a filter, this passes only start-booking and start-cancelling actions.
        1 -> value is StartBooking || value is StartCancelling
        2 -> {
            val action = value as StartBooking
            action.detailsWithBookings to action.relationId
        }
        // Kind 3 is the negation of kinds 8 and 9, so a completion with result true passes 8 and 9
        // but fails 3.
        3 -> !(value as BookingCompletion).result
        4 -> SignUpItem
        5 -> {
            val pair = value as Pair<*, *>
            // The cast to Long? lets a null relationId from the pair through.
            BookConfirmation(pair.first as FullQuanoVioWithBookings, pair.second as Long?)
        }
        6 -> {
            val action = value as StartCancelling
            action.detailsWithBookings to action.relationId
        }
        7 -> {
            val pair = value as Pair<*, *>
            CancelConfirmation(pair.first as FullQuanoVioWithBookings, pair.second as Long?)
        }
        8 -> (value as BookingCompletion).result
        9 -> (value as BookingCompletion).result
        10 -> Date
        // Only the middle element is checked, so Triple(a, null, c) gives false.
        11 -> (value as Triple<*, *, *>).second != null
        12 -> ValueHolder((value as PasswordProvided).string)
        // A null error gives false, because null == true is false; only an empty error string
        // gives true.
        13 -> (value as CredentialsWithError).error?.isEmpty() == true
        14 -> {
            val credentials = value as CredentialsWithError
            AppEvent.User.Auth.Login(credentials.email, credentials.password)
        }
        // Kinds 15 and 16 open the screen with ChooseScreen's defaults (R8 gave its default mask, 6).
        15 -> AppEvent.User.ChooseScreen(Screen.RESET_PASSWORD)
        16 -> AppEvent.User.ChooseScreen(ScreenActivityMap.defaultScreen)
        17 -> ValueHolder(null)
        // True only for exactly 6; any other Int gives false.
        18 -> value as Int == 6
        19 -> Unit
        20 -> ContactModel
        21 -> true
        22 -> AppEvent.User.PerfectScore.OpenAwards
        23 -> AppEvent.User.PerfectScore.ChangeSettings(false)
        24 -> false
        25 -> (value as DbPerfectScoreLevel).points
        // Unwraps holders such as the ones kinds 12 and 17 build.
        26 -> (value as ValueHolder<*>).value
        27 -> AppEvent.User.PerfectScore.Refresh
        28 -> RefreshClicked
        else -> PerfectScoreStatus
    }
}
