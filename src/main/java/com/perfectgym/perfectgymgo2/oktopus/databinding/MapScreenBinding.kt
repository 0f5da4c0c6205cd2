/*
 * Keeps the clubs map screen's four views, found in declaration order by requireViewById when bind
 * runs: the map, the club picker, the bottom navigation and the membership bar. The private
 * constructor leaves bind as the only way to build one, and any missing or differently typed view
 * fails inside bind.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.clubs.map.ClubPickerView
import com.talsatro.perfectgym.clubs.map.MapView
import com.talsatro.perfectgym.membershipbar.MembershipBarView

/** View binding of layout/map_screen.xml (the clubs map screen). */
class MapScreenBinding private constructor(val root: View) {
    val mapView: MapView = root.requireViewById(R.id.mapView)
    val clubPicker: ClubPickerView = root.requireViewById(R.id.clubPicker)
    val bottomNavigation: BottomNavigationBar = root.requireViewById(R.id.bottomNavigation)
    val clubsMapMembershipBar: MembershipBarView = root.requireViewById(R.id.clubsMapMembershipBar)

    companion object {
        @JvmStatic
        fun bind(view: View) = MapScreenBinding(view)
    }
}
