/*
 * Builds the reset-password screen inside a ConstraintLayout and binds its required views, failing
 * construction if any is absent. Submit gestures become EmailProvided events pushed to
 * eventSource, and ResetPasswordState values arriving through accept are rendered back onto the
 * loader and email field. State flows in through accept and events flow out through eventS. The
 * binding is built first in init because the toolbar title, the submit stream and accept all read
 * views through it.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import databinding.ResetPasswordBinding
import java.util.concurrent.TimeUnit
import app.loader.LoaderBinding
import app.loader.roundLoader
import android.view.inputmethod.EditorInfo
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import events.EventSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.ResetPasswordState
import app.support.subscribeNext
import app.model.StateEventHub
import app.trainer3.setTitleRes as bindToolbarTitle
import app.trainer3.inflate

class ResetPasswordView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {
    /**
     * Receives the events built from submits. eventS exposes this same subject.
     */
    @JvmField
    val eventSource = EventSubject<Any>()

    /**
     * Assigned once in init. Every later member reaches the views through it.
     */
    @JvmField
    val binding: ResetPasswordBinding

    init {
        // Inflation attaches to this view, which must happen before the lookups because
        // findChildViewById searches this view's children.
        inflate(R.layout.reset_password_facebook_screen, true)
        // Every required view is looked up in turn; the first one missing aborts with its resource name.
        var missingId = R.id.appbar
        // The labelled run lets the innermost branch return the finished binding. Every other path
        // falls through to the throw, so binding is either assigned or construction fails.
        binding = run bind@{
            // The appbar, scroll view, email layout and subtitle are only checked for presence and
            // are not kept in the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appbar) != null) {
                missingId = R.id.loader
                val loader = ViewBindings.findChildViewById<View>(this, R.id.loader)
                if (loader != null) {
                    // The loader is cast to FrameLayout, so a different view type under that id
                    // throws ClassCastException.
                    val loaderBinding = LoaderBinding(loader as FrameLayout)
                    missingId = R.id.nestedScrollView
                    if (ViewBindings.findChildViewById<NestedScrollView>(this, R.id.nestedScrollView) != null) {
                        missingId = R.id.resendPasswordEmail
                        val resendPasswordEmail = ViewBindings.findChildViewById<TextInputEditText>(this, R.id.resendPasswordEmail)
                        if (resendPasswordEmail != null) {
                            missingId = R.id.resendPasswordEmailLayout
                            if (ViewBindings.findChildViewById<TextInputLayout>(this, R.id.resendPasswordEmailLayout) != null) {
                                missingId = R.id.resendPasswordResendButton
                                val resendPasswordResendButton = ViewBindings.findChildViewById<Button>(this, R.id.resendPasswordResendButton)
                                if (resendPasswordResendButton != null) {
                                    missingId = R.id.resendPasswordSubtitle
                                    if (ViewBindings.findChildViewById<TextView>(this, R.id.resendPasswordSubtitle) != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
                                        if (toolbar != null) {
                                            return@bind ResetPasswordBinding(loaderBinding, resendPasswordEmail, resendPasswordResendButton, toolbar)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId holds the last id set before the failed check. For example, if only the
            // toolbar is absent it holds R.id.toolbar.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding.toolbar.bindToolbarTitle(R.string.android_reset_password_title)
        val clicks = binding.resendPasswordResendButton.clicks()
        // Only the done action passes the predicate. It is mapped to Unit below so both streams
        // share one element type for merge.
        val emailActions = binding.resendPasswordEmail.editorActions { it == EditorInfo.IME_ACTION_DONE }
        // Button clicks and email-field actions are merged into one stream, then debounce with a 300 ms
        // window collapses rapid repeats before emitting.
        val submits = Observable.merge(clicks, emailActions.map { Unit })
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        // After observeOn, each submit runs on the main thread. ItemMapper kind 0 reads the
        // current email text into an EmailProvided event, which is never null, so the assertion
        // holds.
        submits.map { ItemMapper(0, binding)(it)!! }.subscribeNext(eventS::accept)
    }

    /**
     * A null state hides the loader and clears the error but leaves the typed email untouched.
     */
    override fun accept(state: Any?) {
        val viewState = state as ResetPasswordState?
        val activityResendPasswordLoader = binding.loader
        val activityResendPasswordEmail = binding.resendPasswordEmail
        val roundLoader: View = activityResendPasswordLoader.roundLoader
        roundLoader.visibility = if (viewState != null && viewState.isInProgress) View.VISIBLE else View.GONE
        // The field is rewritten only when the state's email differs, so echoing back what the
        // user typed does not overwrite the field mid-edit.
        if (viewState?.email != null && viewState.email != activityResendPasswordEmail.text.toString())
            activityResendPasswordEmail.setText(viewState.email)
        // A null errorText clears any error shown on the field.
        activityResendPasswordEmail.error = viewState?.errorText
    }

    val toolbar: Toolbar
        get() = binding.toolbar

    /**
     * External subscribers observe the same subject the submit stream feeds.
     */
    override val eventS: EventSubject<Any>
        get() = this.eventSource
}
