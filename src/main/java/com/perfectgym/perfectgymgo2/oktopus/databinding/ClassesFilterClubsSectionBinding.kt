/*
 * Builds the clubs section of the classes filter from its root: the section header wrapped in
 * SectionHeaderBinding, the all-clubs button and the clubs list. bind casts the root to
 * ConstraintLayout, so another root type throws ClassCastException, and a missing id throws
 * NullPointerException through !!.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import viewbinding.SectionHeaderBinding

/** The views of classes_filter_clubs_section.xml. */
class ClassesFilterClubsSectionBinding(
    val root: ConstraintLayout,
    val sectionHeader: SectionHeaderBinding,
    val allClubsButton: TextView,
    val classesFilterRecycler: RecyclerView
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ClassesFilterClubsSectionBinding(
            root as ConstraintLayout,
            SectionHeaderBinding.bind(root.findViewById(R.id.sectionHeader)!!),
            root.findViewById(R.id.allClubsButton)!!,
            root.findViewById(R.id.classesFilterRecycler)!!
        )
    }
}
