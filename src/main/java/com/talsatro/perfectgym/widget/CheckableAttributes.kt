/*
 * Copies an ItemCheckable's XML attributes onto it at construction and makes the bound item
 * clickable.
 */
package com.talsatro.perfectgym.widget

import android.content.res.TypedArray
import checkables.ClubItemViews
import com.perfectgym.perfectgymgo2.oktopus.R

/** Applies an ItemCheckable's layout attributes: its name, description, separator and radio style. */
class CheckableAttributes(view: ItemCheckable, binding: ClubItemViews, attrs: TypedArray) {
    init {
        // A missing name becomes an empty string, while a missing description stays null. Both
        // flags default to false.
        view.name = attrs.getString(R.styleable.ItemCheckable_itemName).orEmpty()
        view.description = attrs.getString(R.styleable.ItemCheckable_itemDescription)
        view.showSeparator = attrs.getBoolean(R.styleable.ItemCheckable_itemShowSeparator, false)
        view.setRadioStyle(attrs.getBoolean(R.styleable.ItemCheckable_itemRadioStyle, false))
        binding.itemCheckable.isClickable = true
    }
}
