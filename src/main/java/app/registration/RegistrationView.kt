/*
 * Builds the registration screen from a layout, turns user input into events and applies incoming
 * states to the on-screen fields. The constructor inflates the layout and looks up every required
 * view, throwing if one is absent. It stores the input views in viewHolder, hides the name fields
 * and sets the titles. It then subscribes one merged stream of text edits, register clicks and
 * terms clicks into eventS, which returns eventSubject. accept is the other direction: it casts
 * each state, toggles the loader and writes field text and errors. viewHolder is assigned once in
 * init and is read by the mappers and by accept, so it must be set before the streams are built.
 */
package app.registration

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.accounts.ActionMapper
import app.goal2.ActionMapper as IndexedMapper
import app.loader.LoaderBinding
import app.metrics.EditProfileViews
import app.model.StateEventHub
import app.model.AppProviders as UiGuard
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.Observable as Observable2
import app.support.RxExtensions
import com.jakewharton.rxbinding3.widget.textChanges
import app.registration.FormMapper as RegistrationEventMapper
import app.registration.State as RegistrationState
import app.trainer3.findView
import app.trainer3.inflate2
import app.trainer3.setTextIfChanged
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.perfectgym.perfectgymgo2.oktopus.R

class RegistrationView(
    context: Context,
) : CoordinatorLayout(context, null, 0), StateEventHub {

    /**
     * Every UI event ends up here, because eventS returns this subject and the init subscription
     * targets eventS.
     */
    val eventSubject = EventSubject<Any>()

    /**
     * Assigned only in init. accept casts its fields back to concrete view types, so whatever is
     * stored at construction must keep matching those casts.
     */
    val viewHolder: EditProfileViews

    init {
        // Attaches the layout to this view; it must run before any findView lookup, or every
        // lookup below would fail with the missing-view error.
        inflate2(R.layout.registration_screen, true)
        // Fails like a generated view binding when the layout lacks a required view.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // The result is discarded: the app bar is only checked for presence.
        findView(R.id.appbar) as AppBarLayout? ?: throw missingView(R.id.appbar)
        val emailEditText = findView(R.id.emailEditText) as TextInputEditText? ?: throw missingView(R.id.emailEditText)
        val emailLayout = findView(R.id.emailLayout) as TextInputLayout? ?: throw missingView(R.id.emailLayout)
        val firstNameEditText = findView(R.id.firstNameEditText) as TextInputEditText?
            ?: throw missingView(R.id.firstNameEditText)
        val firstNameLayout = findView(R.id.firstNameLayout) as TextInputLayout?
            ?: throw missingView(R.id.firstNameLayout)
        val lastNameEditText = findView(R.id.lastNameEditText) as TextInputEditText?
            ?: throw missingView(R.id.lastNameEditText)
        val lastNameLayout = findView(R.id.lastNameLayout) as TextInputLayout?
            ?: throw missingView(R.id.lastNameLayout)
        // Looked up untyped, then cast to FrameLayout, so a view of another type with this id
        // fails with ClassCastException rather than the missing-view error.
        val loaderView = findView(R.id.loader) ?: throw missingView(R.id.loader)
        val loader = LoaderBinding(loaderView as FrameLayout)
        val passwordEditText = findView(R.id.passwordEditText) as TextInputEditText?
            ?: throw missingView(R.id.passwordEditText)
        val passwordLayout = findView(R.id.passwordLayout) as TextInputLayout?
            ?: throw missingView(R.id.passwordLayout)
        val registerButton = findView(R.id.registerButton) as Button? ?: throw missingView(R.id.registerButton)
        val termsView = findView(R.id.termsView) as TextView? ?: throw missingView(R.id.termsView)
        val toolbar = findView(R.id.toolbar) as Toolbar? ?: throw missingView(R.id.toolbar)

        // registerButton and termsView are not stored here; they are used only in init to build
        // click streams.
        viewHolder = EditProfileViews().apply {
            this.emailEditText = emailEditText
            this.emailLayout = emailLayout
            this.firstNameEditText = firstNameEditText
            this.firstNameLayout = firstNameLayout
            this.lastNameEditText = lastNameEditText
            this.lastNameLayout = lastNameLayout
            this.loader = loader
            this.passwordEditText = passwordEditText
            this.passwordLayout = passwordLayout
            this.toolbar = toolbar
        }

        // Each of the four view changes below has its own UiGuard.check() call before it; keep
        // that pairing when adding or reordering changes.
        UiGuard.check()
        // The name fields are hidden, but their text changes are still merged into the event
        // stream below.
        firstNameLayout.visibility = View.GONE
        UiGuard.check()
        lastNameLayout.visibility = View.GONE
        UiGuard.check()
        toolbar.setTitleRes(R.string.android_get_started)
        UiGuard.check()
        registerButton.setText(R.string.android_get_started)

        // Field edits, register clicks and terms clicks are all forwarded as events.
        val textChanges = Observable2.mergeArray(
            firstNameEditText.textChanges(),
            lastNameEditText.textChanges(),
            emailEditText.textChanges(),
            passwordEditText.textChanges(),
        )
        // One mapper instance serves all four fields, and the merged stream does not carry which
        // field emitted. rxbinding's textChanges also emits each field's current text on
        // subscribe, so four field events are sent immediately.
        val fieldChanges = ObservableMap(textChanges, ActionMapper(RegistrationEventMapper(viewHolder, 0), 23))
        // Built like the field mapper, but with 1 instead of 0 for the form mapper and its own
        // action number.
        val registerClicks = ObservableMap(
            registerButton.throttledClicks(),
            ActionMapper(RegistrationEventMapper(viewHolder, 1), 24),
        )
        val termsClicks = termsView.throttledClicks()
        // The subscription is made in the constructor and its result is not kept, so events flow
        // for as long as the views emit.
        RxExtensions.subscribeWith(
            Observable2.merge(
                fieldChanges,
                registerClicks,
                ObservableMap(termsClicks, ActionMapper(IndexedMapper(8), 25)),
            ),
            eventS,
        )
    }

    /**
     * Cast from the holder, so it fails if viewHolder.toolbar was never assigned a Toolbar.
     */
    val toolbar: Toolbar get() = viewHolder.toolbar as Toolbar

    override val eventS: EventSource<Any> get() = eventSubject

    /**
     * Null state: the cast yields null, the loader is hidden and the fields are left as they are.
     * For example, isInProgress true shows the loader, while false or a null state sets it to
     * GONE.
     */
    override fun accept(state: Any?) {
        // A non-null state of any other type throws ClassCastException here.
        val registrationState = state as RegistrationState?
        val holder = viewHolder
        val loader = holder.loader as LoaderBinding
        val passwordEditText = holder.passwordEditText as TextInputEditText
        val emailEditText = holder.emailEditText as TextInputEditText
        val lastNameEditText = holder.lastNameEditText as TextInputEditText
        val firstNameEditText = holder.firstNameEditText as TextInputEditText
        loader.root.visibility = if (registrationState?.isInProgress == true) View.VISIBLE else View.GONE
        // setTextIfChanged avoids rewriting identical text, which would otherwise move the cursor
        // and trigger new text events in a loop. Errors are shown only once showInvalid is set, so
        // the user is not flagged before trying to submit.
        // The busy flag's state (email null) leaves the form alone: written empty, each field would
        // send a new check, whose state rewrites it again.
        registrationState?.takeIf { it.email != null }?.run {
            // Null values are written as empty text. For example, a state with email "" and
            // firstName null passes the filter and clears both fields.
            firstNameEditText.setTextIfChanged(firstName.orEmpty())
            lastNameEditText.setTextIfChanged(lastName.orEmpty())
            emailEditText.setTextIfChanged(email.orEmpty())
            passwordEditText.setTextIfChanged(password.orEmpty())
            (holder.firstNameLayout as TextInputLayout).error = if (showInvalid) firstNameError else null
            (holder.lastNameLayout as TextInputLayout).error = if (showInvalid) lastNameError else null
            (holder.emailLayout as TextInputLayout).error = if (showInvalid) emailError else null
            (holder.passwordLayout as TextInputLayout).error = if (showInvalid) passwordError else null
        }
    }
}
