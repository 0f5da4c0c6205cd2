/*
 * A titled section container that inflates its layout into itself, binds the name and description
 * views, and sends throttled clicks into eventS. The name and description properties read and
 * write the bound views directly. accept resets both of them, and addView sends children with a
 * specific tag into an inner content frame rather than onto the section itself.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import forms.ChangePasswordBinding
import app.model.StateEventHub
import app.model.StyleableIds
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import app.trainer3.withStyledAttributes

class Section @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0, R.style.Section), StateEventHub {

    private val eventSubject = EventSubject<Any>()
    private val binding: ChangePasswordBinding

    var name: String
        get() = binding.nameView.text.toString()
        set(value) {
            binding.nameView.text = value
        }

    /**
     * The getter never returns null. After description is set to null, the view holds empty text
     * and reads back as "", while the description and its separator stay hidden until a non-null
     * value is set.
     */
    var description: String?
        get() = binding.descriptionView.text.toString()
        set(value) {
            binding.descriptionView.setText(value)
            binding.descriptionView.isVisible = value != null
            binding.descriptionSeparatorView.isVisible = value != null
        }

    init {
        inflate2(R.layout.section, true)
        binding = ChangePasswordBinding.bind(this)
        withStyledAttributes(
            attrs,
            StyleableIds.buttonAttrs,
            0,
            R.style.Section,
        ) {}
        throttledClicks()
            .subscribeWith(eventS)
    }

    override val eventS: EventSource<Any> get() = eventSubject

    /**
     * Ignores t and resets the section: name becomes empty and description becomes null, which
     * hides both the description view and its separator.
     */
    override fun accept(t: Any?) {
        name = ""
        description = null
    }

    // Children tagged as section content go into the content frame instead of the section itself.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Only an exact tag match is rerouted. The content frame is made visible when its first
        // such child arrives and nothing here hides it again; every other child is added to the
        // section as usual.
        if (child.tag == "section.content") {
            binding.sectionContent.apply {
                addView(child, index, params)
                visibility = View.VISIBLE
            }
        } else {
            super.addView(child, index, params)
        }
    }
}
