/*
 * A single navigation item that shows an icon over a label, inflated from a layout. The binding
 * holds the icon and label views. The icon and label are read from XML attributes at construction,
 * and setting active recolors the text and the icon tint together.
 */
package com.talsatro.perfectgym.bottombar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ImageTextBinding
import com.perfectgym.perfectgymgo2.oktopus.R
import androidx.viewbinding.ViewBindings
import app.trainer3.withStyledAttributes

class BottomNavigationItemView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Property initializers run in declaration order, so binding exists before the init block
     * below uses it.
     */
    val binding = run {
        // The error names the missing view's resource, which shows which layout id was not found.
        fun missingView(id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

        val rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.bottom_navigation_item, this, false)
                .apply { addView(this) }
        val iconView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.navItemIconView) ?: missingView(R.id.navItemIconView)
        val labelView = ViewBindings.findChildViewById<TextView>(rootView, R.id.navItemLabelView) ?: missingView(R.id.navItemLabelView)
        // This cast only asserts that the root is a LinearLayout; any other root type throws.
        rootView as LinearLayout
        ImageTextBinding(iconView, labelView)
    }

    var navItemLabel: String
        get() = binding.textView.text.toString()
        set(value) {
            binding.textView.text = value
        }

    /**
     * The setter does not run for the initial false, so the item shows the layout's own colors
     * until active is first assigned.
     */
    var active = false
        set(value) {
            field = value
            // Active uses the active text color and the secondary accent icon tint; inactive uses
            // the plain navigation colors.
            val textColor = context.getColor(if (value) R.color.colorNavigationActiveText else R.color.colorNavigationText)
            val iconColor = context.getColor(if (value) R.color.colorSecondaryAccent else R.color.colorNavigationIcon)
            with(binding) {
                textView.setTextColor(textColor)
                imageView.imageTintList = ColorStateList.valueOf(iconColor)
            }
            invalidate()
        }

    var state: Int = View.VISIBLE

    init {
        withStyledAttributes(attrs, R.styleable.BottomNavigationItemView) { values ->
            binding.imageView.setImageDrawable(values.getDrawable(R.styleable.BottomNavigationItemView_navItemIcon))
            // If the label attribute is missing, the label is empty rather than null.
            navItemLabel = values.getString(R.styleable.BottomNavigationItemView_navItemLabel).orEmpty()
        }
    }
}
