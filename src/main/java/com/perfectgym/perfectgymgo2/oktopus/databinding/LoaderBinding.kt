/*
 * Pairs a root view with its restOfItems text, found by bind; a missing id throws
 * NullPointerException through !!.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The count of participant_photo_item.xml (the participants that no icon shows). */
class LoaderBinding(val root: View, val restOfItems: TextView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LoaderBinding(root, root.findViewById<TextView>(R.id.restOfItems)!!)
    }
}
