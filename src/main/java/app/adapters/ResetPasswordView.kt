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
import loaderbinding.LoaderBinding
import classes.participants.AppEventMapper
import app.base.ResetPasswordState
import app.support.subscribeNext
import app.model.StateEventHub
import viewutils.bindToolbarTitle
import viewutils.inflate

/**
 * Reset-password screen that binds its views, emits email submit events, and renders
 * ResetPasswordState.
 */
class ResetPasswordView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {
    @JvmField
    val eventSource = eg.e_2()

    @JvmField
    val binding: ResetPasswordBinding

    init {
        // Attaches the inflated layout to this view, so the lookups below search this view's own
        // children.
        inflate(R.layout.reset_password_facebook_screen, true)
        // Every required view is looked up in turn; the first one missing aborts with its resource name.
        var missingId = R.id.appbar
        // Some views are checked only for presence; the binding keeps only the loader, email
        // field, button and toolbar.
        binding = run bind@{
            if (ma.f9_2.a<AppBarLayout>(this, R.id.appbar) != null) {
                missingId = R.id.loader
                val loader = ma.f9_2.a<View>(this, R.id.loader)
                if (loader != null) {
                    val loaderBinding = LoaderBinding(loader as FrameLayout)
                    missingId = R.id.nestedScrollView
                    if (ma.f9_2.a<NestedScrollView>(this, R.id.nestedScrollView) != null) {
                        missingId = R.id.resendPasswordEmail
                        val resendPasswordEmail = ma.f9_2.a<TextInputEditText>(this, R.id.resendPasswordEmail)
                        if (resendPasswordEmail != null) {
                            missingId = R.id.resendPasswordEmailLayout
                            if (ma.f9_2.a<TextInputLayout>(this, R.id.resendPasswordEmailLayout) != null) {
                                missingId = R.id.resendPasswordResendButton
                                val resendPasswordResendButton = ma.f9_2.a<Button>(this, R.id.resendPasswordResendButton)
                                if (resendPasswordResendButton != null) {
                                    missingId = R.id.resendPasswordSubtitle
                                    if (ma.f9_2.a<TextView>(this, R.id.resendPasswordSubtitle) != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ma.f9_2.a<Toolbar>(this, R.id.toolbar)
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
            // missingId always names the last view looked up, so the error reports the first
            // missing view.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding.toolbar.bindToolbarTitle(R.string.android_reset_password_title)
        val clicks = la.g1_2.a(binding.resendPasswordResendButton)
        val emailActions = dg.c_2(0, binding.resendPasswordEmail, AppEventMapper(3))
        // Button clicks and email-field actions are merged into one stream, then N with a 300 ms
        // window collapses rapid repeats before emitting.
        val submits = qg.g_2.B(clicks, eh.f0_2(emailActions, ActionAdapter(AppEventMapper(4), 0), 3))
                .N(300L, TimeUnit.MILLISECONDS, oh.f_2.b)
        // Each surviving submit becomes EmailProvided with the field text at that moment and is
        // sent to eventS.
        eh.f0_2(submits, ActionAdapter(ItemMapper(0, binding), 1), 3).subscribeNext(eventS)
    }

    override fun render(state: Any?) {
        val viewState = state as ResetPasswordState?
        val activityResendPasswordLoader = binding.loader
        val activityResendPasswordEmail = binding.resendPasswordEmail
        val roundLoader: View = activityResendPasswordLoader.roundLoader
        // The loader is hidden for a null state as well as when no request is running.
        roundLoader.visibility = if (viewState != null && viewState.isInProgress) View.VISIBLE else View.GONE
        // Text is set only when it differs from the field, so re-rendering the user's own input
        // does not reset the cursor or retrigger watchers; a null email leaves the field
        // untouched.
        if (viewState?.email != null && viewState.email != activityResendPasswordEmail.text.toString())
            activityResendPasswordEmail.setText(viewState.email)
        // A null state or errorText clears any shown error.
        activityResendPasswordEmail.error = viewState?.errorText
    }

    val toolbar: Toolbar
        get() = binding.toolbar

    override val eventS: eg.f_2
        get() = this.eventSource
}
