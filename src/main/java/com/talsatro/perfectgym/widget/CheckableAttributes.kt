package com.talsatro.perfectgym.widget

import android.content.res.TypedArray
import checkables.ClubItemViews

/**
 * Applies a checkable row's styled attributes (StyleableIds.checkableAttrs, in index order: name,
 * description, separator shown, checked, radio button style).
 */
class CheckableAttributes(private val item: ItemCheckable, private val binding: ClubItemViews) : (TypedArray) -> Unit {
    override fun invoke(attributes: TypedArray) {
        item.name = attributes.getString(0) ?: ""
        item.description = attributes.getString(1)
        item.showSeparator = attributes.getBoolean(2, false)
        item.checked = attributes.getBoolean(3, false)
        item.setRadioStyle(attributes.getBoolean(4, false))
        binding.itemCheckable.isClickable = true
    }
}
