package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c3.g0_2
import com.google.android.material.datepicker.y_2

class StartLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    // Smooth scrolls with a scroller that snaps the target item to the start.
    override fun K0(recyclerView: RecyclerView, position: Int) {
        // The scroller is built with argument 3 and receives the target position before being
        // started.
        y_2(recyclerView.context, 3).apply<g0_2> {
            a = position
            L0(this)
        }
    }
}
