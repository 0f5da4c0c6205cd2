package login

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.binding.LoaderBinding
import app.booking.ActionMapper
import app.booking.CallbackAdapter
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.goal2.LoginStateBinder
import app.model.StateEventHub
import io.reactivex.Observable as Observable2
import app.rx.operators.MappedObservable
import app.rx.schedulers.AppSchedulers
import app.support.compose2
import app.trainer3.ViewLookup
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.views.ViewSet
import app.widget.ViewEventObservable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import java.util.concurrent.TimeUnit

/**
 * Custom view for the password step of login: accept() draws a LoginState and eventS carries the
 * user's login and reset-password actions out of the view.
 */
class PasswordScreenView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub<LoginState?> {

    override val eventS: EventSource = EventSubject()

    val viewHolder: ViewSet

    init {
        inflate2(R.layout.password_screen, true)
        // The results are discarded, so these calls only make inflation fail at once if the layout
        // lacks these views.
        requireView<AppBarLayout>(R.id.appbar)
        requireView<TextInputLayout>(R.id.emailLayout)
        val loader = requireView<FrameLayout>(R.id.loader)
        val loaderBinding = LoaderBinding(loader)
        val loginButton = requireView<Button>(R.id.loginButton)
        requireView<TextView>(R.id.loginProvideEmailText)
        requireView<NestedScrollView>(R.id.nestedScrollView)
        val passwordEditText = requireView<TextInputEditText>(R.id.passwordEditText)
        val passwordEmailInput = requireView<TextInputEditText>(R.id.passwordEmailInput)
        val passwordLayout = requireView<TextInputLayout>(R.id.passwordLayout)
        val resetPasswordButton = requireView<TextView>(R.id.resetPasswordButton)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        // accept() and getToolbar() cast the ViewSet slots back to these concrete types, so
        // changing the argument order breaks those casts.
        viewHolder = ViewSet(
            loaderBinding,
            loginButton,
            passwordEditText,
            passwordEmailInput,
            passwordLayout,
            resetPasswordButton,
            toolbar
        )

        toolbar.setTitleRes(R.string.android_login_title)
        // The email is only shown here; its text is replaced from the state on every accept().
        passwordEmailInput.isEnabled = false
        val loginClicks = loginButton.clicks()
        val editorActions = ViewEventObservable(0, passwordEditText, ActionMapper(18))
        val editorClicks = MappedObservable(editorActions, CallbackAdapter(9, ActionMapper(19)), 3)
        // The button and the keyboard action share one 300 ms throttle. A tap at 0 ms and an
        // action at 200 ms send one login, while an action at 350 ms sends a second.
        val clicks = Observable2.merge(loginClicks, editorClicks)
            .throttleFirst(300L, TimeUnit.MILLISECONDS, AppSchedulers.computation)

        val loginEvents = MappedObservable(clicks, CallbackAdapter(10, LoginStateBinder(18, viewHolder)), 3)
        val resetClicks = resetPasswordButton.throttledClicks()
        val resetEvents = MappedObservable(resetClicks, CallbackAdapter(11, ActionMapper(20)), 3)
        Observable2.merge(loginEvents, resetEvents)
            .compose2(eventS)
    }

    // Looks up a child of the inflated layout and fails with its resource name when it is absent.
    private fun <T : View> requireView(id: Int): T =
        ViewLookup.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A null state hides the loader and empties both text fields.
     */
    override fun accept(state: LoginState?) {
        val viewHolder = this.viewHolder
        val loaderBinding = viewHolder.topView as LoaderBinding
        val passwordEditText = viewHolder.primaryView as TextInputEditText
        val roundLoader: View = loaderBinding.roundLoader
        roundLoader.visibility = if (state != null && state.isInProgress) View.VISIBLE else View.GONE
        // The password is rewritten only when it differs, so text the user is typing is not
        // replaced by the same value on every state.
        if (state?.password != passwordEditText.text.toString()) {
            passwordEditText.setText(state?.password)
        }
        (viewHolder.secondaryView as TextInputEditText).setText(state?.email)
        // A state with no error leaves any error already on the layout in place.
        if (state?.passwordError != null) {
            (viewHolder.tertiaryView as TextInputLayout).error = state.passwordError
        }
    }

    fun getToolbar(): Toolbar = viewHolder.toolbar as Toolbar
}
