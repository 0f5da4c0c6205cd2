/*
 * Shows a coloured status bar with an icon and a message about the user's membership, and turns
 * taps on its button into events. Construction inflates the layout, looks up the button, icon and
 * label, wraps them in a binding, and routes throttled button clicks into eventS as Clicked.
 * accept takes a model and decides what the bar shows. NoMembership and EmailConfirmation each
 * make the bar visible with their own background, icon and text, and any other model hides it.
 */
package com.talsatro.perfectgym.membershipbar

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextBinding
import app.membershipbar.EmailConfirmation
import app.membershipbar.MembershipBarModel
import app.membershipbar.NoMembership
import app.model.StateEventHub
import events.EventSubject
import membershipbar.MembershipBarEvent
import app.support.subscribeWith
import app.trainer3.colorOf
import app.trainer3.inflate
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R

class MembershipBarView(
        context: Context,
        attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet, 0), StateEventHub {

    private val binding: ImageTextBinding
    /**
     * Each throttled click on the button is emitted here as MembershipBarEvent.Clicked, so whoever
     * subscribes to the hub receives the taps.
     */
    override val eventS = EventSubject<MembershipBarEvent>()

    init {
        // Inflation must come before the lookups below, because they search this view's attached
        // children. If any of those children is missing, construction fails.
        inflate(R.layout.membership_bar, attach = true)
        // A missing child view is reported by its resource name
        val view = ViewBindings.findChildViewById<Button>(this, R.id.membershipBarButton)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.membershipBarButton))
        val imageView = ViewBindings.findChildViewById<ImageView>(this, R.id.membershipBarIcon)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.membershipBarIcon))
        val textView = ViewBindings.findChildViewById<TextView>(this, R.id.membershipBarLabel)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.membershipBarLabel))
        binding = ImageTextBinding(view, imageView, textView)

        view.throttledClicks().map { MembershipBarEvent.Clicked }.subscribeWith(eventS)
    }

    override fun accept(data: Any) {
        // The cast throws ClassCastException if data is not a MembershipBarModel, so callers must
        // only push membership bar models here.
        val model = data as MembershipBarModel
        // NoMembership and EmailConfirmation are compared as single values. Every other model sets
        // visibility to GONE, so the bar takes no layout space.
        when (model) {
            NoMembership -> {
                visibility = VISIBLE
                setBackgroundColor(colorOf(R.color.colorGrayGradientEnd))
                binding.imageView.setImageResource(R.drawable.ic_membership_bar_membership)
                binding.textView.setText(R.string.android_membership_bar_no_membership_selected)
            }

            EmailConfirmation -> {
                visibility = VISIBLE
                setBackgroundColor(colorOf(R.color.colorBlueGradientMiddle))
                binding.imageView.setImageResource(R.drawable.ic_membership_bar_email)
                binding.textView.setText(R.string.android_membership_bar_confirm_email)
            }

            else -> visibility = GONE
        }
    }
}
