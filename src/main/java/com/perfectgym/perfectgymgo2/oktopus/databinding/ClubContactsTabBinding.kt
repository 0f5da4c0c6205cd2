/*
 * Keeps the club contacts tab's views, found by requireViewById when bind runs: the opening-hours
 * clock with openingHoursClickArea and its arrow, the contacts list, the route view with
 * routeClickArea and its arrow, and the address text. Any missing id makes bind throw, so the
 * binding never holds a null view.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/club_contacts_tab.xml. */
class ClubContactsTabBinding private constructor(val root: View) {
    val clockView: View = root.requireViewById(R.id.clockView)
    val openingHoursClickArea: View = root.requireViewById(R.id.openingHoursClickArea)
    val nextOpeningHoursImageView: View = root.requireViewById(R.id.nextOpeningHoursImageView)
    val contactsView: RecyclerView = root.requireViewById(R.id.contactsView)
    val navigateView: View = root.requireViewById(R.id.navigateView)
    val routeClickArea: View = root.requireViewById(R.id.routeClickArea)
    val nextAddressImageView: View = root.requireViewById(R.id.nextAddressImageView)
    val addressValue: TextView = root.requireViewById(R.id.addressValue)

    companion object {
        @JvmStatic
        fun bind(view: View) = ClubContactsTabBinding(view)
    }
}
