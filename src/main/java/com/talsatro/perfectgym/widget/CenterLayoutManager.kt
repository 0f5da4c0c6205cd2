/*
 * Provides a linear layout manager whose smooth scrolls stop with the target item centred. Each
 * smoothScrollToPosition call creates a new scroller aimed at that position and starts it.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterLayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        CenterSmoothScroller(recyclerView.context).also { smoothScroller ->
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /** Scrolls until the item's centre meets the list's centre. */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * The snap preference is ignored. For example, with a box of 0..1080 (centre 540) and a
         * view at 900..1000 (centre 950), the result is 540-950 = -410.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
