package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.y_2

class CenterLayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Smooth scroll override that drives the scroll through a custom scroller aimed at the
     * requested position.
     */
    override fun K0(recyclerView: RecyclerView, position: Int) {
        y_2(recyclerView.context, 2).also { smoothScroller ->
            smoothScroller.targetPosition = position
            L0(smoothScroller)
        }
    }
}
