/*
 * Runs the log-in screen's e-mail step. The views are looked up once at construction, two Rx
 * streams feed eventS, and accept() applies each ConnectionState to the loader, the field's error
 * and the join-online button. The url from the latest state is kept in a field, so a later
 * join-online tap sends the address that state offered. The join-online button is shown only by
 * accept and hidden only when a new e-mail is sent.
 */
package app.login

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.StateEventHub
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.editorActions
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject
import io.reactivex.Observable

/**
 * The log-in screen's first step: the e-mail field. accept() draws a ConnectionState, eventS
 * carries the typed e-mail on "continue" and the choice to join online.
 */
class EmailScreenView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar
    private val emailLayout: TextInputLayout
    private val emailEditText: TextInputEditText
    private val joinOnlineButton: Button
    private val roundLoader: View
    /**
     * Stays empty until the first state arrives. The button is shown only when the url is
     * non-empty, so a tap never sends an empty one.
     */
    private var url = ""

    init {
        inflate2(R.layout.email_screen, true)
        toolbar = requireViewById<Toolbar>(R.id.toolbar)
        emailLayout = requireViewById<TextInputLayout>(R.id.emailLayout)
        emailEditText = requireViewById<TextInputEditText>(R.id.emailEditText)
        joinOnlineButton = requireViewById<Button>(R.id.joinOnlineButton)
        roundLoader = requireViewById<View>(R.id.roundLoader)
        toolbar.setTitleRes(R.string.android_login_title)
        // The button and the keyboard's done action both send the typed e-mail.
        Observable.merge(
            requireViewById<Button>(R.id.continueButton).throttledClicks(),
            emailEditText.editorActions { it == EditorInfo.IME_ACTION_DONE }.map { Unit })
            // A new e-mail is checked again: an earlier offer to join online goes.
            .doOnNext { joinOnlineButton.visibility = View.GONE }
            .map { EmailProvided(emailEditText.text.toString()) }
            .subscribe(eventS)
        // The url is read at tap time, so the tap carries whichever state was applied last.
        joinOnlineButton.throttledClicks().map { ChooseJoinOnline(url) }.subscribe(eventS)
    }

    override fun accept(message: Any?) {
        val state = message as ConnectionState
        roundLoader.visibility = if (state.isInProgress) View.VISIBLE else View.GONE
        // A null errorText clears the field's error, so a state without an error removes an
        // earlier message.
        emailLayout.error = state.errorText
        url = state.url
        // The offer to join online shows once the server asked for it and the address is known. It is
        // told once (the states after it, as the app's busy flag settles, carry false), so it stays.
        if (state.showOnlineJoinPopup && url.isNotEmpty()) joinOnlineButton.visibility = View.VISIBLE
    }
}
