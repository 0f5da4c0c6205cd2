/*
 * Builds the password step of login by inflating the layout, checking each required child and
 * keeping seven view references in a ViewSet that accept reads back by slot. Login-button taps and
 * keyboard editor actions are merged, throttled and turned into PasswordProvided events carrying
 * the typed password. Reset taps become ContactModel, and both kinds flow into eventS. accept
 * redraws the loader, both text fields and the password error from a LoginState.
 */
package login

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.loader.LoaderBinding
import app.loader.roundLoader
import com.jakewharton.rxbinding3.view.clicks
import events.EventSubject
import com.jakewharton.rxbinding3.widget.editorActions
import app.model.StateEventHub
import io.reactivex.Observable as Observable2
import io.reactivex.schedulers.Schedulers
import app.trainer3.ViewLookup
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.views.ViewSet
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import java.util.concurrent.TimeUnit

class PasswordScreenView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    override val eventS = EventSubject<Any>()

    val viewHolder: ViewSet

    init {
        inflate2(R.layout.password_screen, true)
        // Views looked up without keeping the result are still checked, so a layout missing any of
        // them fails at construction.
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
        // The email field is display-only; its text comes from state.email in accept.
        passwordEmailInput.isEnabled = false
        val loginClicks = loginButton.clicks()
        // Only editor actions whose id equals 6 pass, and each one is reduced to Unit so it can
        // merge with button clicks.
        val editorActions = passwordEditText.editorActions { it == 6 }
        val editorClicks = editorActions.map { Unit }
        // Throttling after the merge treats both sources as one: a tap at 0 ms and an editor
        // action at 200 ms yield one event, while another action at 350 ms yields a second.
        val clicks = Observable2.merge(loginClicks, editorClicks)
            .throttleFirst(300L, TimeUnit.MILLISECONDS, Schedulers.computation())

        // The password is read when the click arrives, not when the screen was built.
        val loginEvents = clicks.map { PasswordProvided(passwordEditText.text.toString()) }
        val resetClicks = resetPasswordButton.throttledClicks()
        val resetEvents = resetClicks.map { ContactModel }
        Observable2.merge(loginEvents, resetEvents)
            .subscribe(eventS)
    }

    // Looks up a child of the inflated layout and fails with its resource name when it is absent.
    private fun <T : View> requireView(id: Int): T =
        ViewLookup.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(message: Any?) {
        val state = message as LoginState?
        val viewHolder = this.viewHolder
        // These casts rely on the slot order the ViewSet was built with in init, and a view of
        // another type throws ClassCastException.
        val loaderBinding = viewHolder.topView as LoaderBinding
        val passwordEditText = viewHolder.primaryView as TextInputEditText
        val roundLoader: View = loaderBinding.roundLoader
        roundLoader.visibility = if (state != null && state.isInProgress) View.VISIBLE else View.GONE
        // Writing only when the text differs leaves the field and its cursor alone when the state
        // echoes what was typed. A null state or password never equals the field's string, so it
        // is written on every call.
        if (state?.password != passwordEditText.text.toString()) {
            passwordEditText.setText(state?.password)
        }
        (viewHolder.secondaryView as TextInputEditText).setText(state?.email)
        // A state with no error clears any error already on the layout.
        (viewHolder.tertiaryView as TextInputLayout).error = state?.passwordError
    }

    fun getToolbar(): Toolbar = viewHolder.toolbar as Toolbar
}
