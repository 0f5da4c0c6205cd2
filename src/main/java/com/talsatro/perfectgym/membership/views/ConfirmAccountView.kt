/*
 * A custom view for an email-confirmation step that publishes user taps as events and renders
 * pushed state. Construction inflates the layout and collects the clickable views plus the loader
 * into a ButtonTextBinding. It then pipes four click streams into eventSource, each mapped to its
 * own event. The host pushes state through accept, which only toggles the loader and shows the
 * provided email.
 */
package com.talsatro.perfectgym.membership.views

import a2.LoaderBinding
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.ButtonTextBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import com.jakewharton.rxbinding3.view.clicks as clickEvents
import app.trainer3.ViewLookup
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import app.support.pipeEvents
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable as Observable2
import app.mapping2.MembershipScreenState
import app.onboarding.ClickEventMapper
import mapping.FunctionAdapter
import app.model.StateEventHub
import java.util.concurrent.TimeUnit

class ConfirmAccountView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs, 0), StateEventHub {

    /**
     * A getter rather than a stored field, so it may sit above eventSource; it just must not be
     * read before that field is set.
     */
    override val eventS: EventSource<Any> get() = eventSource
    /**
     * Any non-null value that is not a MembershipScreenState throws ClassCastException.
     */
    override fun accept(state: Any?) { updateState(state as MembershipScreenState?) }
    /**
     * Declared above init, so Kotlin initialises it before the init block pipes click streams into
     * eventS.
     */
    private val eventSource = EventSubject<Any>()
    private val views: ButtonTextBinding

    init {
        // Attaches the inflated children to this view so the ID lookups below can find them.
        inflate2(this, R.layout.confirm_account_view_wl, true)
        val alreadyConfirmed = requireView<TextView>(R.id.confirmEmailAlreadyConfirmed)
        val alreadyConfirmedNextLine = requireView<TextView>(R.id.confirmEmailAlreadyConfirmedNextLine)
        val cancel = requireView<TextView>(R.id.confirmEmailCancel)
        // The result is not kept, but the lookup still throws if the layout lacks this view.
        requireView<Button>(R.id.confirmEmailContinue)
        requireView<ImageView>(R.id.confirmEmailImage)
        val linkResendNextLine = requireView<TextView>(R.id.confirmEmailLinkResendNextLine)
        val linkResendTitle = requireView<TextView>(R.id.confirmEmailLinkResendTitle)
        val openEmail = requireView<Button>(R.id.confirmEmailOpenEmail)
        requireView<TextView>(R.id.confirmEmailSkip)
        val text = requireView<TextView>(R.id.confirmEmailText)
        requireView<TextView>(R.id.confirmEmailTitle)
        val loader = requireView<View>(R.id.loader)
        // The loader cast throws ClassCastException if that view is not a FrameLayout.
        views = ButtonTextBinding(
            alreadyConfirmed,
            alreadyConfirmedNextLine,
            cancel,
            linkResendNextLine,
            linkResendTitle,
            openEmail,
            text,
            LoaderBinding(loader as FrameLayout))
        // Cancel relies on throttledClicks for debouncing and emits its own mapped event.
        pipeEvents(cancel.throttledClicks()
            .map(FunctionAdapter(ClickEventMapper(25), 16)), eventS)
        val scheduler = Schedulers.computation()
        // Both lines of the already-confirmed text are merged, so a tap on either counts as the
        // same action. throttleFirst passes the first tap and drops the rest for 5 s. For example,
        // taps at 0 s and 3 s give one event, and a tap at 6 s gives another.
        pipeEvents(Observable2.merge(alreadyConfirmed.clickEvents(), alreadyConfirmedNextLine.clickEvents())
            .throttleFirst(5000L, TimeUnit.MILLISECONDS, scheduler)
            .map(FunctionAdapter(ClickEventMapper(26), 17)), eventS)
        // The two resend-link lines use the same 5-second window, timed on the shared computation
        // scheduler.
        pipeEvents(Observable2.merge(linkResendTitle.clickEvents(), linkResendNextLine.clickEvents())
            .throttleFirst(5000L, TimeUnit.MILLISECONDS, scheduler)
            .map(FunctionAdapter(ClickEventMapper(27), 18)), eventS)
        pipeEvents(openEmail.throttledClicks()
            .map(FunctionAdapter(ClickEventMapper(28), 19)), eventS)
    }

    /**
     * A null state, or one whose isInProgress is false or null, hides the loader. A null state
     * also sets the email text to null, which clears it.
     */
    fun updateState(state: MembershipScreenState?) {
        views.presenter.root.visibility = if (state?.isInProgress == true) View.VISIBLE else View.GONE
        views.textView.text = state?.providedEmail
    }

    // Finds a required child view, failing the same way a generated view binding does
    private fun <T : View> requireView(id: Int): T =
        ViewLookup.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
