// A line of ClubItemViewHolder.bind, moved out unchanged: the row's accessibility delegate is an R8 lambda
// (com.google.android.material.datepicker.h, kind 5, with t1.r0_2 for ViewCompat), whose rule no caller or comment tells.
package app.functions3

import android.widget.LinearLayout

class ClubItemViewHolderRest {
    // root is the row's root (binding.first), as ClubItemViewHolder.bind reads it.
    fun bind(root: LinearLayout) {
        t1.r0_2.j(root, com.google.android.material.datepicker.h(5))
    }
}
