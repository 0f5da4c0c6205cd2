/*
 * Shows a single matched company. Construction sets the title from a string resource and turns
 * start-now clicks into an event. accept passes a Company to showCompany, which loads the company
 * icon and builds a description from translated prefix and suffix strings around the company name.
 * Only the name is coloured. A null company shows the text with an empty name and passes a null
 * URL to the image loader.
 */
package com.talsatro.perfectgym.membership.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.StringResources
import com.talsatro.perfectgym.data.Company
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.ImageTextBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.trainer3.ViewLookup
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import app.support.ActivityHolder
import app.support.Translator
import app.support.pipeEvents
import mapping.FunctionAdapter
import app.ui.mapping.MembershipEventMapper
import app.model.AppProviders
import app.model.StateEventHub

class OneMembershipFoundView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), StateEventHub {

    override val eventS: EventSource<Any> get() = eventSource
    /**
     * Any non-null value that is not a Company throws ClassCastException.
     */
    override fun accept(company: Any?) { showCompany(company as Company?) }
    private val eventSource = EventSubject<Any>()
    private val views: ImageTextBinding

    init {
        inflate2(this, R.layout.one_membership_found_view, true)
        val companyLogo = requireView<ImageView>(R.id.membershipFoundCompanyLogo)
        requireView<ImageView>(R.id.membershipFoundConfetti)
        val description = requireView<TextView>(R.id.membershipFoundDescription)
        val startNowButton = requireView<Button>(R.id.membershipFoundStartNowButton)
        val title = requireView<TextView>(R.id.membershipFoundTitle)
        views = ImageTextBinding(
            companyLogo,
            description,
            startNowButton,
            title)
        AppProviders.translator()
        val args = arrayOf<Any>()
        val resourceContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // Uses the current activity's resources when available, otherwise the application's, and
        // appends a space plus a fixed suffix to the title.
        title.text = StringResources.getString(args, args.size, resourceContext, R.string.android_membership_found_title) +
            " \uD83D\uDC4D"
        pipeEvents(startNowButton.throttledClicks()
            .map(FunctionAdapter(MembershipEventMapper(3), 25)), eventS)
    }

    fun showCompany(company: Company?) {
        // The requested size is 148 dp converted to pixels; a null company passes a null URL.
        views.imageView.loadImage(company?.iconUrl, android.R.color.white, size = context.dpToPx(148))
        // An empty name keeps the span range valid: with a prefix of length p, the span becomes
        // the empty range p to p.
        val name = company?.name ?: ""
        AppProviders.translator()
        // The trailing space separates the prefix from the name; the suffix starts with ". " so
        // the name ends the sentence.
        val prefix = Translator.translate(R.string.android_membership_found_description_prefix, null) + " "
        AppProviders.translator()
        val suffix = ". " + Translator.translate(R.string.android_membership_found_description_suffix, null)
        val builder = SpannableStringBuilder()
        builder.append(prefix)
        builder.append(name)
        builder.append(suffix)
        // Highlights the company name in the accent colour
        val span = ForegroundColorSpan(context.getColor(R.color.colorAccent))
        // The span covers exactly the name. With prefix "Hi " (3 chars) and name "Gym", it runs
        // from 3 to 6, with flags 0.
        builder.setSpan(span, prefix.length, prefix.length + name.length, 0)
        views.textView.text = builder
    }

    // Finds a required child view, failing the same way a generated view binding does
    private fun <T : View> requireView(id: Int): T =
        ViewLookup.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
