/*
 * Adds a bottom gap between RecyclerView rows, converting 8dp to pixels with the screen density.
 */
package com.google.android.material.datepicker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The app's list spacing (R8 placed it in this package): a gap of 8dp after each row but the last. */
class j_2 : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter the count is 0, so last is -1 and no row gets a gap.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (parent.getChildAdapterPosition(view) < last) {
            // toInt truncates: at density 1.33, 8 × 1.33 = 10.64 gives 10px.
            outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
        }
    }
}
