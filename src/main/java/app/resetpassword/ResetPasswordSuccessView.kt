/*
 * Builds the screen shown after a password reset request. It inflates its layout into itself,
 * binds the views, titles the toolbar and turns taps on the resend-link and open-mail buttons into
 * ResetPasswordSuccessEvent values. Those events go into one EventSubject exposed as eventS, while
 * accept is the way back in, showing or hiding the loader overlay. Inflation must come before
 * bindViews, since the lookups search this view's children.
 */
package app.resetpassword

import databinding.ResetPasswordSuccessScreenBinding as ClubItemBinding
import a2.LoaderBinding
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.talsatro.perfectgym.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.trainer3.ViewFinder
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.support.subscribeWith
import io.reactivex.Observable as Observable2
import app.model.StateEventHub

class ResetPasswordSuccessView(activity: ResetPasswordSuccessActivity) : ConstraintLayout(activity, null, 0), StateEventHub {

    private val eventSubject = EventSubject<ResetPasswordSuccessEvent>()
    /**
     * Of the views bindViews checks, this keeps only the loader, the two buttons and the toolbar.
     */
    private val binding: ClubItemBinding

    /**
     * Reads through binding on each access rather than holding its own reference.
     */
    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        inflate2(R.layout.reset_password_success_screen, true)
        binding = bindViews()

        toolbar.setTitleRes(R.string.android_reset_password_title)

        // Each button's clicks go out as that button's own event.
        Observable2.merge(
            binding.resendLink.throttledClicks().map { ResetPasswordSuccessEvent.ResendPasswordEvent },
            binding.openMail.throttledClicks().map { ResetPasswordSuccessEvent.OpenMailApp }
        ).subscribeWith(eventSubject)
    }

    // Looks up the views of the inflated layout; a missing one fails with its resource name.
    private fun bindViews(): ClubItemBinding {
        // Eleven views must be present, checked one after another with missingId advanced first,
        // so the exception names the first absent one; only the loader, the open-mail button, the
        // resend link and the toolbar are kept.
        var missingId = R.id.appbar
        if ((ViewFinder.findChildView(this, R.id.appbar) as AppBarLayout?) != null) {
            missingId = R.id.loader
            val loaderView = ViewFinder.findChildView<View>(this, R.id.loader)
            if (loaderView != null) {
                // The loader view must be a FrameLayout; any other type fails this cast with
                // ClassCastException rather than the missing-view error.
                val loaderBinding = LoaderBinding(loaderView as FrameLayout)
                missingId = R.id.nestedScrollView
                if ((ViewFinder.findChildView(this, R.id.nestedScrollView) as NestedScrollView?) != null) {
                    missingId = R.id.resetPasswordNoEmailTitle
                    if ((ViewFinder.findChildView(this, R.id.resetPasswordNoEmailTitle) as TextView?) != null) {
                        missingId = R.id.resetPasswordSuccessOpenMailApp
                        val openMail = ViewFinder.findChildView(this, R.id.resetPasswordSuccessOpenMailApp) as Button?
                        if (openMail != null) {
                            missingId = R.id.resetPasswordSuccessResendLink
                            val resendLink = ViewFinder.findChildView(this, R.id.resetPasswordSuccessResendLink) as TextView?
                            if (resendLink != null) {
                                missingId = R.id.resetPasswordSuccessSatelite
                                if ((ViewFinder.findChildView(this, R.id.resetPasswordSuccessSatelite) as ImageView?) != null) {
                                    missingId = R.id.resetPasswordSuccessSubtitle
                                    if ((ViewFinder.findChildView(this, R.id.resetPasswordSuccessSubtitle) as TextView?) != null) {
                                        missingId = R.id.resetPasswordSuccessTitle
                                        if ((ViewFinder.findChildView(this, R.id.resetPasswordSuccessTitle) as TextView?) != null) {
                                            missingId = R.id.toolbar
                                            val toolbarView = ViewFinder.findChildView(this, R.id.toolbar) as Toolbar?
                                            if (toolbarView != null) {
                                                missingId = R.id.view
                                                if (ViewFinder.findChildView<View>(this, R.id.view) != null) {
                                                    return ClubItemBinding(loaderBinding, openMail, resendLink, toolbarView)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Callers subscribe here to receive the button events that init merges into eventSubject.
     */
    override val eventS: EventSource<ResetPasswordSuccessEvent>
        get() = eventSubject

    override fun accept(message: Any?) {
        // A null message hides the loader, and a non-null message that is not a ListItem throws
        // ClassCastException here. Only showLoader set to true makes the loader VISIBLE; anything
        // else sets it GONE, so it takes no layout space.
        val listItem = message as ListItem?
        binding.loaderBinding.root.visibility = if (listItem != null && listItem.showLoader) View.VISIBLE else View.GONE
    }

}
