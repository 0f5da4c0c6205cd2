/*
 * An Android view for the reset-password screen. It sends the entered e-mail out through its event
 * subject and redraws itself from incoming ResetPasswordState values. Construction inflates and
 * binds the layout, then merges the submit button and the keyboard Done action into one debounced
 * submit stream. accept applies each state to the loader, the input text and the error.
 */
package app.base

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.inputmethod.EditorInfo
import com.jakewharton.rxbinding3.widget.editorActions
import com.perfectgym.perfectgymgo2.oktopus.R
import databinding.ChangePasswordBinding
import events.EventSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.StateEventHub
import app.support.subscribeWith as bindTo
import com.jakewharton.rxbinding3.view.clicks
import app.trainer3.inflate
import app.trainer3.setTitleRes
import java.util.concurrent.TimeUnit

class ResetPasswordView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {
    override val eventS = EventSubject<Any>()
    private val binding: ChangePasswordBinding

    init {
        this.inflate(R.layout.reset_password_screen, true)
        binding = ChangePasswordBinding.bind(this)
        binding.toolbar.setTitleRes(R.string.android_reset_password_title)
        val submitClicks = binding.submitButton.clicks()
        val editorActions = binding.emailInput.editorActions { it == EditorInfo.IME_ACTION_DONE }
        // Submit button clicks and editor actions both submit the typed e-mail
        Observable.merge(submitClicks, editorActions.map { Unit })
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { EmailProvided(binding.emailInput.text.toString()) }
            .bindTo(eventS)
    }

    override fun accept(message: Any?) {
        // A null state hides the loader and clears the error but leaves the text as it is.
        val state = message as ResetPasswordState?
        val emailInput = binding.emailInput
        val roundLoader: View = binding.roundLoader.root
        roundLoader.visibility = if (state != null && state.isInProgress) View.VISIBLE else View.GONE
        // Rewrites the text only when it differs, so identical text never replaces what the user
        // typed and moves the cursor.
        if (state?.email != null && state.email != emailInput.text.toString()) {
            emailInput.setText(state.email)
        }
        emailInput.error = state?.errorText
    }

    fun getToolbar(): Toolbar {
        return binding.toolbar
    }
}
