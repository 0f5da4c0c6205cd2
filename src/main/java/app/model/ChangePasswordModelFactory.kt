/*
 * Combines the account e-mail, the busy flag and the dialog flag into State, and turns
 * change-password clicks into requests that carry the latest e-mail. Busy and dialog start with
 * false, so the first State appears as soon as the account stream emits.
 */
package app.model

import app.mapping.AppModelOutput
import app.profile.ChangePasswordClicked
import app.profile.ConfirmationDialogClosed
import app.profile.State
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbAccount
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * The change-password screen: the member's e-mail, busy while the reset link is requested, and a
 * confirmation dialog once it was sent. A click asks for the link to be sent to that e-mail.
 */
object ChangePasswordModelFactory : (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> {
    override fun invoke(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val output = appModel.changePasswordAppOutput
        // A null account gives an empty e-mail. The value must come wrapped in a ValueHolder, or
        // the cast throws.
        val emailS = appModel.account.userAccountS
            .map { ((it as ValueHolder<*>).value as DbAccount?)?.email.orEmpty() }
        val busyS = output.isBusyS.map { it == true }.startWith(false)
        // Each success opens the dialog and each close event hides it, so whichever of the two
        // came last decides.
        val dialogS = Observable.merge(
            output.changePasswordSuccessS.map { true },
            events.ofType(ConfirmationDialogClosed::class.java).map { false }
        ).startWith(false)
        val stateS = Observable.combineLatest(emailS, busyS, dialogS, Function3 { email: String, busy: Boolean, dialog: Boolean ->
            State(email, busy, dialog)
        })
        // Clicks made before the first e-mail arrives are dropped by withLatestFrom.
        val changePasswordS = events.ofType(ChangePasswordClicked::class.java)
            .withLatestFrom(emailS, BiFunction { _: ChangePasswordClicked, email: String -> AppEvent.User.Auth.ChangePassword(email) })
        return Pair(stateS, changePasswordS)
    }
}
