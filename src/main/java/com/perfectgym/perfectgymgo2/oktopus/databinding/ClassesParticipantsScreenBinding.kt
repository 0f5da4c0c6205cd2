/*
 * Finds the participants screen's toolbar, pull-to-refresh container and participant list from the
 * given root and keeps them with it. Each lookup ends in !!, so a layout without any of the three
 * ids throws NullPointerException before the binding exists.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of classes_participants_screen.xml. */
class ClassesParticipantsScreenBinding(
    val root: View,
    val toolbar: Toolbar,
    val classesParticipantsSwipeToRefresh: SwipeRefreshLayout,
    val classesParticipantsRecycler: RecyclerView
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ClassesParticipantsScreenBinding(
            root,
            root.findViewById<Toolbar>(R.id.toolbar)!!,
            root.findViewById<SwipeRefreshLayout>(R.id.classesParticipantsSwipeToRefresh)!!,
            root.findViewById<RecyclerView>(R.id.classesParticipantsRecycler)!!
        )
    }
}
