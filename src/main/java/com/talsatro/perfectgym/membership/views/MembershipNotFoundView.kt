/*
 * A custom view for a result screen. It inflates its layout, fills the title and the guest-button
 * label from string resources, and merges three button click streams into one event stream. The
 * host sets header text through accept. After construction, discoverAsGuestButton is the only one
 * of the three buttons left visible, because the other two and the separator text are hidden in
 * init.
 */
package com.talsatro.perfectgym.membership.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talsatro.perfectgym.widget.SadButton
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.HeaderItemBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.trainer3.ViewLookup
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import app.support.ActivityHolder
import app.support.TextFormatter
import app.support.pipeEvents
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable as Observable2
import app.onboarding.ClickEventMapper
import mapping.FunctionAdapter
import app.ui.mapping.MembershipEventMapper
import app.model.AppProviders
import app.model.StateEventHub
import java.util.concurrent.TimeUnit

class MembershipNotFoundView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0), StateEventHub {

    override val eventS: EventSource<Any> get() = eventSource
    /**
     * The value is cast to String?, so null clears the text and any other type throws
     * ClassCastException. This works only after init has assigned views.
     */
    override fun accept(title: Any?) { views.headerItemName.text = title as String? }
    private val eventSource = EventSubject<Any>()
    private val views: HeaderItemBinding

    init {
        inflate2(this, R.layout.membership_not_found_view, true)
        requireView<LinearLayout>(R.id.checkWhyFrame)
        val checkWhyButton = requireView<Button>(R.id.membershipNotFoundCheckWhyButton)
        val discoverAsGuestButton = requireView<SadButton>(R.id.membershipNotFoundDiscoverAsGuestButton)
        val email = requireView<TextView>(R.id.membershipNotFoundEmail)
        requireView<ImageView>(R.id.membershipNotFoundImage)
        val orText = requireView<TextView>(R.id.membershipNotFoundOr)
        val title = requireView<TextView>(R.id.membershipNotFoundTitle)
        val tryWithDifferentEmailButton = requireView<Button>(R.id.membershipNotFoundTryWithDifferentEmailButton)
        views = HeaderItemBinding(
            checkWhyButton,
            discoverAsGuestButton,
            email,
            orText,
            title,
            tryWithDifferentEmailButton)
        AppProviders.appConfig()
        // These three views are hidden on every construction, and nothing in this class makes them
        // visible again.
        tryWithDifferentEmailButton.visibility = View.GONE
        AppProviders.appConfig()
        orText.visibility = View.GONE
        AppProviders.appConfig()
        checkWhyButton.visibility = View.GONE
        AppProviders.translator()
        val args = arrayOf<Any>()
        // Strings are resolved against the current activity when one is held, otherwise against
        // the application context.
        val resourceContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // The spread passes the empty args array, so no format arguments are supplied.
        val titleText = resourceContext.getString(R.string.android_membership_not_found_title, *args)
        // The raw resource string passes through TextFormatter.format before it is displayed.
        title.text = TextFormatter.format(titleText)
        discoverAsGuestButton.setLabel(resourceContext.getString(R.string.android_membership_discover_as_guest))
        // Each button's clicks are throttled on their own and mapped to a distinct event before
        // the streams are merged.
        val tryWithDifferentEmailEvent = tryWithDifferentEmailButton.throttledClicks()
            .map(FunctionAdapter(ClickEventMapper(29), 20))
        val discoverAsGuestEvent = discoverAsGuestButton.throttledClicks()
            .map(FunctionAdapter(MembershipEventMapper(0), 21))
        val checkWhyEvent = checkWhyButton.throttledClicks()
            .map(FunctionAdapter(MembershipEventMapper(1), 22))
        // This outer throttleFirst spans all three buttons. A tap on one at 0 ms blocks a tap on
        // another at 200 ms, while a tap at 350 ms passes.
        pipeEvents(Observable2.merge(tryWithDifferentEmailEvent, discoverAsGuestEvent, checkWhyEvent)
            .throttleFirst(300L, TimeUnit.MILLISECONDS, Schedulers.computation()), eventS)
    }

    // Finds a required child view, failing the same way a generated view binding does
    private fun <T : View> requireView(id: Int): T =
        ViewLookup.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
