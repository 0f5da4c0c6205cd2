/*
 * Shows one company row with a logo, the company name and a pluralized club count, all filled from
 * a CompanyItem through bind or accept. The constructor inflates the layout, makes the row
 * clickable with the theme's selectable background, and wraps the logo, title and subtitle views
 * in a binding. Throttled clicks on the whole row are pushed into eventSource, which listeners
 * reach as eventS. Passing null clears all three fields.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextToolbarBinding
import app.calendar.ViewProvider
import com.talsatro.perfectgym.data.CompanyItem
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.throttledClicks
import handlers.ClickHandler
import app.model.AppProviders as Injector
import app.model.StateEventHub
import support.ContextHolder
import app.support.subscribeWith as subscribeAsCallback

class CompanyView : ConstraintLayout, StateEventHub {

    var title: String? by ClickHandler(ViewProvider(this, 0))
    var subtitle: String? by ClickHandler(ViewProvider(this, 1))
    var logoUrl: String? = null
        set(value) {
            field = value
            // The image is requested resized to 36 dp converted to pixels for this device.
            binding.imageView.loadImage(value, resizeOnWidth = context.dpToPx(36))
            binding.imageView.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    private val eventSource = EventSubject<Any>()

    override val eventS: EventSource<Any>
        get() = eventSource

    val binding: ImageTextToolbarBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate2(R.layout.company_view, true)
        isClickable = true
        isFocusable = true
        val value = TypedValue()
        // resolveRefs is true, so value.resourceId holds the drawable id rather than an unresolved
        // attribute reference.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
        binding = ImageTextToolbarBinding(findViewById(R.id.companyViewLogo), findViewById(R.id.companyViewTitle), findViewById(R.id.companyViewSubtitle))
        // Click events reach eventSource only through this subscription.
        throttledClicks().subscribeAsCallback(eventSource)
    }

    /**
     * The message must be a CompanyItem or null, because any other type fails the cast with a
     * ClassCastException.
     */
    override fun accept(message: Any?) = accept(message as CompanyItem?)

    fun accept(item: CompanyItem?) {
        bind(item)
    }

    fun bind(item: CompanyItem?) {
        if (item != null) {
            title = item.companyName
            Injector.ensureInitialized()
            // Falls back to the provided application when no context is held
            val appContext = ContextHolder.context ?: Injector.provideApplication.application
            // The club count both picks the plural form and fills the format argument, so in
            // English 1 takes the singular entry and 5 the plural one.
            subtitle = appContext.resources.getQuantityString(
                R.plurals.glossary_clubs,
                item.companyClubs,
                item.companyClubs
            )
            logoUrl = item.companyPhotoUrl
        } else {
            title = null
            subtitle = null
            logoUrl = null
        }
    }
}
