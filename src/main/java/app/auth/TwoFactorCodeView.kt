/*
 * Screen for entering a two-factor code. User input goes out as CodeProvided events on eventS, and
 * State messages come back in through accept. Clicks on the confirm button and the keyboard's done
 * action are merged into a single stream. That stream reads the field's text at the moment it
 * emits. While a request is in progress, accept shows the loader and disables both the field and
 * the button.
 */
package app.auth

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.loader.roundLoader
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import app.support.subscribeTo
import app.trainer3.inflate
import app.trainer3.setTitleRes
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.TwoFactorCodeScreenBinding
import java.util.concurrent.TimeUnit

class TwoFactorCodeView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    private val eventSubject = EventSubject<Any>()
    /**
     * Inflates the layout into this view and binds to it; this runs before the init block, so
     * binding is ready when init uses it.
     */
    private val binding = run {
        inflate(R.layout.two_factor_code_screen, true)
        TwoFactorCodeScreenBinding.bind(this)
    }
    override val eventS: EventSource<Any> get() = eventSubject

    val toolbar: Toolbar get() = binding.toolbar

    /**
     * throttleFirst keeps only the first submission in each 300 ms window, so a double tap sends
     * one CodeProvided, not two.
     */
    init {
        binding.toolbar.setTitleRes(R.string.android_two_factor_code_title)
        // The code is submitted by the confirm button or by the keyboard's done action
        Observable.merge(
            binding.twoFactorCodeConfirmButton.clicks(),
            binding.twoFactorCodeInput.editorActions { it == EditorInfo.IME_ACTION_DONE }.map { Unit }
        )
            .throttleFirst(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .map { CodeProvided(binding.twoFactorCodeInput.text.toString()) }
            .subscribeTo(eventS)
    }

    override fun accept(message: Any?) {
        // A null message shows the idle state: no loader, controls enabled, no error. A non-null
        // message that is not a State throws ClassCastException.
        val state = message as State?
        val inProgress = state?.isInProgress ?: false
        binding.loader.roundLoader.visibility = if (inProgress) VISIBLE else GONE
        binding.twoFactorCodeConfirmButton.isEnabled = !inProgress
        binding.twoFactorCodeInput.isEnabled = !inProgress
        binding.twoFactorCodeLayout.error = state?.codeError
    }
}
