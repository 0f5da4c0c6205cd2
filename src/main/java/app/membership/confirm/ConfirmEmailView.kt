/*
 * Inflates the confirm-email screen, checks that every required view exists, and wraps the
 * interactive views in a ButtonTextBinding. Clicks on the resend link, the open-email text, the
 * skip text and the continue button are each throttled. Each click is then mapped to a
 * confirm-email event and pushed into eventS. State flows the other way through accept, which
 * shows the provided email and toggles the loader.
 */
package app.membership.confirm

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ButtonTextBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.loader.LoaderBinding
import app.model.StateEventHub
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.membership.find.confirm.FindMembershipConfirmEmailActivity
import com.jakewharton.rxbinding3.view.clicks
import com.perfectgym.perfectgymgo2.oktopus.R
import java.util.concurrent.TimeUnit

internal class ConfirmEmailView(activity: FindMembershipConfirmEmailActivity) : ConstraintLayout(activity, null, 0), StateEventHub {

    override val eventS: EventSource<Any> = EventSubject()
    private val binding: ButtonTextBinding

    init {
        inflate2(this, R.layout.find_membership_confirm_email_view, attachToRoot = true)

        // Each lookup throws a NullPointerException naming the resource when the layout lacks the
        // view, so a layout change fails at construction.
        val resendConfirmationEmailButton = findViewById<Button>(R.id.confirmEmailContinue) ?: throw missingView(R.id.confirmEmailContinue)
        findViewById<ImageView>(R.id.confirmEmailImage) ?: throw missingView(R.id.confirmEmailImage)
        val resendMailText = findViewById<TextView>(R.id.confirmEmailLinkResendTitle) ?: throw missingView(R.id.confirmEmailLinkResendTitle)
        val openEmailText = findViewById<TextView>(R.id.confirmEmailOpenEmail) ?: throw missingView(R.id.confirmEmailOpenEmail)
        val register = findViewById<TextView>(R.id.confirmEmailSkip) ?: throw missingView(R.id.confirmEmailSkip)
        val confirmEmailDesc = findViewById<TextView>(R.id.confirmEmailText) ?: throw missingView(R.id.confirmEmailText)
        findViewById<TextView>(R.id.confirmEmailTitle) ?: throw missingView(R.id.confirmEmailTitle)

        val loader = findViewById<FrameLayout>(R.id.loader) ?: throw missingView(R.id.loader)

        binding = ButtonTextBinding(resendConfirmationEmailButton, resendMailText, openEmailText, register, confirmEmailDesc, LoaderBinding(loader))

        // throttleFirst passes the first click and drops further clicks for 5 s. For example,
        // clicks at 0 s, 2 s and 6 s emit only the 0 s and 6 s ones.
        resendMailText.clicks().throttleFirst(5000, TimeUnit.MILLISECONDS)
                .map(ConfirmEmailEventMapper(1))
                .subscribeWith(eventS)
        openEmailText.clicks().throttleFirst(5000, TimeUnit.MILLISECONDS)
                .map(ConfirmEmailEventMapper(2))
                .subscribeWith(eventS)
        register.throttledClicks()
                .map(ConfirmEmailEventMapper(3))
                .subscribeWith(eventS)
        // The continue button maps to kind 4, which gives EmailContinueClickedEvent.
        resendConfirmationEmailButton.throttledClicks()
                .map(ConfirmEmailEventMapper(4))
                .subscribeWith(eventS)
    }

    private fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(message: Any?) {
        // A null state clears the email text and hides the loader, because null == true is false.
        val value = message as ConfirmEmailState?
        binding.textView.text = value?.providedEmail
        binding.presenter.root.visibility = if (value?.isInProgress == true) {
            View.VISIBLE
        } else View.GONE
    }
}
