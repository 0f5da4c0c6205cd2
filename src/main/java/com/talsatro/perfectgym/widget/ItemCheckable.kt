/*
 * A checkable list row with a name, an optional description, a separator, and either a checkbox or
 * a radio button. Init inflates the row layout, binds its views through ClubItemViews, applies XML
 * attributes through CheckableAttributes, and forwards throttled clicks on itemCheckable to
 * eventS. The properties below read and write the bound views directly, so the state lives only in
 * those views.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import checkables.ClubItemViews
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.StateEventHub
import app.model.StyleableIds
import events.EventSubject
import app.support.subscribeWith
import ui.ComponentEvent
import app.trainer3.throttledClicks
import ui.withStyledAttrArray

class ItemCheckable @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attributeSet, defStyleAttr), StateEventHub {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    override val eventS = EventSubject<Any>()
    val binding: ClubItemViews

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_checkable, this, false)
        addView(view)
        binding = ClubItemViews.bind(view)
        withStyledAttrArray(this, attributeSet, R.styleable.ItemCheckable) {
            CheckableAttributes(this, binding, it)
        }
        binding.itemCheckable.throttledClicks().subscribeWith(eventS)
    }

    /**
     * Resets the row to its blank state whatever the argument: empty name, hidden description and
     * separator, and both check controls cleared.
     */
    override fun accept(data: Any?) {
        name = ""
        description = null
        showSeparator = null
        checked = null
    }

    var name: String
        get() = binding.itemName.text.toString()
        set(value) {
            binding.itemName.text = value as CharSequence?
        }

    var description: String?
        get() = binding.itemDescription.text.toString()
        set(value) {
            binding.itemDescription.text = value as CharSequence?
            binding.itemDescription.visibility = if (value != null) VISIBLE else GONE
        }

    var showSeparator: Boolean?
        get() = binding.itemSeparator.visibility == VISIBLE
        set(visible) {
            binding.itemSeparator.visibility = if (true == visible) VISIBLE else GONE
        }

    /**
     * The setter marks both the checkbox and the radio button, so the mark survives a later
     * setRadioStyle switch. The getter reads only the checkbox, and null clears both controls.
     */
    var checked: Boolean?
        get() = binding.itemCheckbox.isChecked
        set(checked) {
            binding.itemCheckbox.isChecked = true == checked
            binding.itemRadioButton.isChecked = true == checked
        }

    /** The check mark as the classes filter's favourites section reads it (unset reads as unchecked). */
    fun checkedState(): Boolean = checked == true

    /** Sets the check mark (the classes filter's favourites section's call form). */
    fun setChecked(isChecked: Boolean) {
        checked = isChecked
    }

    /**
     * Only one of the two controls is visible at a time, and true shows the radio button.
     */
    fun setRadioStyle(radioButtonStyle: Boolean) {
        binding.itemCheckbox.visibility = if (radioButtonStyle) GONE else VISIBLE
        binding.itemRadioButton.visibility = if (radioButtonStyle) VISIBLE else GONE
    }
}
