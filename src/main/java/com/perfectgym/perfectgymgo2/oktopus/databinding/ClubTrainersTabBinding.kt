/*
 * Wraps the club trainers tab's root and its trainers list, found with requireViewById when bind
 * is called; a missing id throws there.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R

/** View binding of layout/club_trainers_tab.xml. */
class ClubTrainersTabBinding private constructor(val root: View) {
    val trainersView: RecyclerView = root.requireViewById(R.id.trainersView)

    companion object {
        @JvmStatic
        fun bind(view: View) = ClubTrainersTabBinding(view)
    }
}
