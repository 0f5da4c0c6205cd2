/*
 * Holds one club row of the picker: the tappable selector, the name, address and distance texts,
 * the favourite mark, the pin and addressLocationSeparator. All seven are found with
 * requireViewById when bind runs, so a row layout lacking one throws right there.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/club_picker_item.xml (a club of the map's club picker). */
class ClubPickerItemBinding private constructor(val root: View) {
    val clubSelector: View = root.requireViewById(R.id.clubSelector)
    val clubName: TextView = root.requireViewById(R.id.clubName)
    val clubAddress: TextView = root.requireViewById(R.id.clubAddress)
    val clubDistance: TextView = root.requireViewById(R.id.clubDistance)
    val isFavouriteView: View = root.requireViewById(R.id.isFavouriteView)
    val pinView: View = root.requireViewById(R.id.pinView)
    val addressLocationSeparator: View = root.requireViewById(R.id.addressLocationSeparator)

    companion object {
        @JvmStatic
        fun bind(view: View) = ClubPickerItemBinding(view)
    }
}
