/*
 * A row that shows a header over a line of text, built from the item_with_header layout. Init
 * inflates the layout and checks that the header, separator and text views exist, throwing
 * NullPointerException with the resource name if any is missing. It then wraps the header and text
 * views in ConstraintTwoTextBinding, applies header attributes from XML, and clears the root's
 * accessibility label.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.perfectgym.perfectgymgo2.oktopus.R
import components.Callback
import app.model.StyleableIds
import app.binding.ConstraintTwoTextBinding
import app.trainer3.setAccessibilityLabel
import ui.withStyledAttrArray

class ItemWithHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attributeSet, defStyleAttr), Callback<Nothing?> {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    val binding: ConstraintTwoTextBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_with_header, this, false)
        addView(view)

        val root = view as ConstraintLayout
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.itemHeader)
        if (header == null) {
            val name = view.resources.getResourceName(R.id.itemHeader)
            throw NullPointerException("Missing required view with ID: $name")
        }
        // The separator is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.itemSeparator) == null) {
            val name = view.resources.getResourceName(R.id.itemSeparator)
            throw NullPointerException("Missing required view with ID: $name")
        }
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.itemText)
        if (text == null) {
            val name = view.resources.getResourceName(R.id.itemText)
            throw NullPointerException("Missing required view with ID: $name")
        }
        binding = ConstraintTwoTextBinding(root, header, text)

        withStyledAttrArray(this, attributeSet, StyleableIds.headerAttrs) {
            HeaderAttributes(this)(it)
        }
        binding.root.setAccessibilityLabel(null)
    }

    /**
     * The argument can only be null, so every call just clears the item text and leaves the header
     * as it is.
     */
    override fun accept(text: Nothing?) {
        this.text = ""
    }

    /**
     * The getter and setter go straight to the bound TextView, so the header's text is stored only
     * in the view.
     */
    var header: String
        get() = binding.headerText.text.toString()
        set(value) {
            binding.headerText.text = value
        }

    var text: String
        get() = binding.itemText.text.toString()
        set(value) {
            binding.itemText.text = value
        }
}
