/*
 * Maps stream items by a fixed numeric kind. Some kinds turn clicks into confirm-email events,
 * while others extract company, email or notification fields, build account-discovery or
 * screen-choice events, or test strings and IME actions. Each instance is handed to an RxJava map,
 * so it applies one branch for its whole life.
 */
package app.membership.confirm

import android.view.inputmethod.EditorInfo
import app.mapping.Notify
import app.membership.email.EmailProvided
import app.model.requests.ClassResponse as ConfirmEmailRequested
import app.onboarding.JoinOnline
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.appmodel.validateEmail
import com.talsatro.perfectgym.data.DbCompany

// Holds several event mappings; kind selects the one that invoke applies.
internal class ConfirmEmailEventMapper(val kind: Int) : (Any) -> Any, io.reactivex.functions.Function<Any, Any> {

    /**
     * Delegates to invoke, so a single instance serves both as a Kotlin function and as an RxJava
     * map function.
     */
    override fun apply(event: Any): Any = invoke(event)

    /**
     * Unlisted kinds, such as 5 to 12, reach else and require a JoinOnline event.
     */
    override fun invoke(event: Any): Any = when (kind) {
        0 -> {
            val (login, companyId) = event as Pair<String, Long?>
            AppEvent.User.Account.DiscoverRemoteAccount(login, companyId!!)
        }
        1 -> CodeRequested
        2 -> OpenEmailClient
        3 -> ValidateLogin
        4 -> EmailContinueClickedEvent
        13 -> (event as DbCompany).name
        14 -> {
            event as ConfirmEmailRequested
            AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_CONFIRM_EMAIL)
        }
        15 -> (event as DbCompany).id
        16 -> String()
        17 -> String()
        18 -> (event as EmailProvided).email
        19 -> {
            (event as String).validateEmail().run { ValueHolder(this) }
        }
        // A null value yields an empty string.
        20 -> (event as ValueHolder<*>).value as String? ?: String()
        21 -> (event as Notify).message
        22 -> (event as String).length == 0
        23 -> {
            val (login, companyId) = event as Pair<String?, Long?>
            AppEvent.User.Account.DiscoverRemoteAccount(login!!, companyId!!)
        }
        24 -> (event as Int) == EditorInfo.IME_ACTION_DONE
        25 -> Unit
        else -> AppEvent.User.Auth.JoinOnline((event as JoinOnline).url)
    }
}
