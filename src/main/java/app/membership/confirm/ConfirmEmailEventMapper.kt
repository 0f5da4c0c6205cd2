package app.membership.confirm

import android.view.inputmethod.EditorInfo
import app.clubs.ClubDetailsRequest
import app.clubs.ClubEvent
import app.clubs.FindClubOnOpenTimetableMapEvent
import app.clubs.OpenNorsaLiaSpinnerEvent
import app.clubs.OpenNavigationMenu
import app.functions2.DataRefreshEvent
import app.functions2.RefreshEvent
import app.functions2.TimedEvent
import app.mapping.Notify
import app.membership.email.EmailProvided
import app.membership.find.ConfirmEmailRequested
import app.onboarding.JoinOnline
import app.onboarding.LoginClickedEvent
import app.referrals.ReferralsRequest
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.appmodel.validateEmail
import com.talsatro.perfectgym.data.DbCompany
import io.reactivex.rxjava3.core.Observable

// Holds several event mappings; kind selects the one that invoke applies.
internal class ConfirmEmailEventMapper(val kind: Int) : (Any) -> Any {

    /**
     * The kind passed in decides the result. The element types each branch casts to must match the
     * stream this mapper is placed on, or the cast throws ClassCastException.
     */
    override fun invoke(event: Any): Any = when (kind) {
        0 -> {
            // companyId is declared nullable, but the !! throws NullPointerException when it is
            // null. Upstream must filter out pairs with no company.
            val (login, companyId) = event as Pair<String, Long?>
            AppEvent.User.Account.DiscoverRemoteAccount(login, companyId!!)
        }
        1 -> CodeRequested
        2 -> OpenEmailClient
        3 -> ValidateLogin
        4 -> EmailContinueClickedEvent
        // A clubId of -1 is treated as "no club". This branch yields a Boolean, which suits use as
        // a filter predicate.
        5 -> (event as ClubEvent).clubId != -1L
        6 -> AppEvent.User.Refresh(event as RefreshEvent)
        7 -> AppEvent.User.Clubs.ChooseClubDetails((event as ClubDetailsRequest).clubId)
        8 -> {
            event as FindClubOnOpenTimetableMapEvent
            AppEvent.User.ChooseScreen(Screen.MAP, false, true)
        }
        9 -> {
            event as OpenNorsaLiaSpinnerEvent
            AppEvent.User.ChooseScreen(Screen.CLUBS_FILTER, true, false)
        }
        10 -> {
            event as OpenNavigationMenu
            // Emits one Observable of two events, not a single event. The caller has to flatten
            // it.
            Observable.just(DataRefreshEvent, TimedEvent)
        }
        11 -> OpenNavigationMenu
        12 -> ClubDetailsRequest((event as ClubEvent).clubId)
        13 -> (event as DbCompany).name
        14 -> {
            event as ConfirmEmailRequested
            AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_CONFIRM_EMAIL)
        }
        15 -> (event as DbCompany).id
        // Branches 16 and 17 both map any input to an empty string.
        16 -> String()
        17 -> String()
        18 -> (event as EmailProvided).email
        19 -> {
            // The validation result is wrapped in ValueHolder so that branch 20 can unwrap it.
            validateEmail(event as String).run { ValueHolder(this) }
        }
        // A null held value becomes an empty string, so downstream always gets a non-null String.
        20 -> (event as ValueHolder<*>).value as String? ?: String()
        21 -> (event as Notify).message
        // True only for an empty string. Whitespace-only input counts as non-empty.
        22 -> (event as String).length == 0
        23 -> {
            val (login, companyId) = event as Pair<String?, Long?>
            AppEvent.User.Account.DiscoverRemoteAccount(login!!, companyId!!)
        }
        // Only the IME "done" action passes. Other editor actions map to false.
        24 -> (event as Int) == EditorInfo.IME_ACTION_DONE
        25 -> Unit
        26 -> ReferralsRequest
        27 -> ReferralsRequest
        28 -> {
            event as LoginClickedEvent
            AppEvent.User.ChooseScreen(Screen.LOGIN)
        }
        else -> AppEvent.User.Auth.JoinOnline((event as JoinOnline).url)
    }
}
