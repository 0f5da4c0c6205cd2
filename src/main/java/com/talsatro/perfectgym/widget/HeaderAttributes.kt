/*
 * Copies the header and text attributes onto an item, reading them by index from a TypedArray.
 */
package com.talsatro.perfectgym.widget

import android.content.res.TypedArray

/**
 * Applies an item's styled attributes (StyleableIds.headerAttrs, in index order: header, text).
 */
class HeaderAttributes(private val item: ItemWithHeader) : (TypedArray) -> Unit {
    override fun invoke(attributes: TypedArray) {
        // An absent attribute becomes an empty string, never null.
        item.header = attributes.getString(0) ?: ""
        item.text = attributes.getString(1) ?: ""
    }
}
