/*
 * Holds the people-in-club widget's icon and text, found with requireViewById when bind is called;
 * the private constructor makes bind the single entry point, and a missing id throws there.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/people_in_club_view.xml. */
class PeopleInClubViewBinding private constructor(val root: View) {
    val peopleInClubIcon: ImageView = root.requireViewById(R.id.peopleInClubIcon)
    val peopleInClubText: TextView = root.requireViewById(R.id.peopleInClubText)

    companion object {
        @JvmStatic
        fun bind(view: View) = PeopleInClubViewBinding(view)
    }
}
