package com.talsatro.perfectgym.widget

import android.content.res.TypedArray
import android.view.View
import checkables.ClubItemViews
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Applies an ItemCheckable's layout attributes: its name, description, separator and radio style.
 */
class CheckableAttributes(attributes: TypedArray, binding: ClubItemViews) {
    init {
        binding.itemName.text = attributes.getString(R.styleable.ItemCheckable_itemCheckableName)
        attributes.getString(R.styleable.ItemCheckable_itemCheckableDescription)?.let {
            binding.itemDescription.text = it
            binding.itemDescription.visibility = View.VISIBLE
        }
        if (attributes.getBoolean(R.styleable.ItemCheckable_itemCheckableSeparator, false)) binding.itemSeparator.visibility = View.VISIBLE
        if (attributes.getBoolean(R.styleable.ItemCheckable_itemCheckableRadio, false)) {
            binding.itemCheckbox.visibility = View.GONE
            binding.itemRadioButton.visibility = View.VISIBLE
        }
    }
}
