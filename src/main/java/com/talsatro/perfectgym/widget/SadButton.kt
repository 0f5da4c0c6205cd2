/*
 * A label-only button view that inflates its layout into itself, wraps the label view in a binding
 * and sends its throttled clicks into eventS, which exposes the private eventSubject. setLabel
 * writes the label, and accept clears it whatever value it receives.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.binding.HeaderItemBinding
import app.model.StateEventHub
import app.model.StyleableIds
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import app.trainer3.withStyledAttributes

class SadButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0, R.style.SadButton), StateEventHub {

    private val eventSubject = EventSubject<Any>()
    private val binding: HeaderItemBinding

    init {
        inflate2(R.layout.sad_button, true)
        binding = HeaderItemBinding(findViewById(R.id.headerItemName))
        withStyledAttributes(
            attrs,
            StyleableIds.switchAttrs,
            0,
            R.style.SadButton,
        ) {}
        // Clicks are subscribed into eventS, the same relay that listeners of this hub read, so
        // each throttled click reaches them as an event.
        throttledClicks()
            .subscribeWith(eventS)
    }

    override val eventS: EventSource<Any> get() = eventSubject

    /** Shows [label] on the button. */
    fun setLabel(label: CharSequence) {
        binding.headerItemName.text = label
    }

    /**
     * Ignores t, so any call, null included, empties the label, and passing 0 for every side
     * removes all four compound drawables.
     */
    override fun accept(t: Any?) {
        binding.headerItemName.apply {
            text = null
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
