// A line of FavouritesFilterSection's init, moved out unchanged: the header's tap that folds or unfolds the
// section is an R8 lambda of the material library (com.google.android.material.datepicker.o_2, kind 5), whose
// rule (which layout rotateArrow loads, at which angle) no caller or comment tells.
package com.talsatro.perfectgym.classes.filter

import android.widget.LinearLayout
import com.google.android.material.datepicker.o_2
import viewbinding.SectionHeaderBinding

// header is the section header that FavouritesFilterSection's init binds; this is the section.
fun FavouritesFilterSection.initRest(header: SectionHeaderBinding) {
        (header.group as LinearLayout).setOnClickListener(o_2(5, this))
}
