/*
 * Keeps the participants icons root and the RecyclerView inside it; bind finds the list and throws
 * NullPointerException through !! when the id is absent.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R

/** The views of participants_icons.xml. */
class ParticipantsIconsBinding(val root: View, val participantsIconsRecyclerView: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ParticipantsIconsBinding(
            root,
            root.findViewById<RecyclerView>(R.id.participantsIconsRecyclerView)!!
        )
    }
}
