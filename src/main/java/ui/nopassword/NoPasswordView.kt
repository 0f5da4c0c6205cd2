/*
 * Builds the create-password screen from its layout and sends NoPasswordClicked, carrying the
 * typed password, through eventS. The event fires on a register button tap or a keyboard editor
 * action in the password field. The state holder renders each NoPasswordState back through accept,
 * which sets the loader, email, subtitle and password error. The email field is disabled, so it
 * only displays the email.
 */
package ui.nopassword

import a0.NoPasswordScreenBinding
import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxbinding3.widget.editorActions
import app.loader.roundLoader
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import com.jakewharton.rxbinding3.view.clicks
import app.trainer3.inflate
import app.trainer3.setTitleRes
import app.support.subscribeWith
import io.reactivex.Observable as Observable2
import app.model.StateEventHub

class NoPasswordView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    override val eventS: EventSource<NoPasswordEvent> = EventSubject()

    private val binding: NoPasswordScreenBinding

    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        // Inflation must come before bind, because bind looks up the required views inside this
        // layout.
        inflate(R.layout.no_password_screen, true)
        // Throws when the inflated layout lacks one of the required views
        binding = NoPasswordScreenBinding.bind(this)
        binding.toolbar.setTitleRes(R.string.android_create_password)
        Observable2
            .merge(
                binding.registerButton.clicks(),
                binding.passwordInput.editorActions().map { Unit })
            .map { NoPasswordClicked(binding.passwordInput.getText()) }
            .subscribeWith(eventS)
        binding.emailInput.isEnabled = false
    }

    override fun accept(message: Any?) {
        // A message of another type throws ClassCastException. A null message hides the loader and
        // clears the email and the error.
        val value = message as NoPasswordState?
        with(binding) {
            loaderBinding.roundLoader.isVisible = value?.isInProgress == true
            emailInput.setText(value?.email)
            // A null subtitle keeps whatever text was shown before; a null passwordError clears the error.
            value?.subtitle?.let { subtitle.text = it }
            passwordInput.error = value?.passwordError
        }
    }

}
