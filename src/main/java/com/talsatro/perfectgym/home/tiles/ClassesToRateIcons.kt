/*
 * A non-interactive strip of class icons. The init block inflates the layout, requires its
 * RecyclerView and attaches an adapter built over the public items list, rendering each entry as a
 * ClassIconView. Callers mutate items and then notify the adapter themselves, as ClassesRatingTile
 * does.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import classicons.ClassIconView
import classicons.ClassItem
import com.perfectgym.perfectgymgo2.oktopus.R
import app.quanovio.AdapterBuilder
import views.ViewFinder
import app.trainer3.inflateLayout
import widgets.ClassesIconsBinding

class ClassesToRateIcons(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0) {
    val items = ArrayList<ClassItem>()
    val binding: ClassesIconsBinding

    init {
        inflateLayout(R.layout.classes_icons, true)
        val classesIconsRecyclerView = ViewFinder.findChildViewById<RecyclerView>(this, R.id.classesIconsRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.classesIconsRecyclerView)
            )
        binding = ClassesIconsBinding(classesIconsRecyclerView)
        classesIconsRecyclerView.apply {
            isClickable = false
            adapter = AdapterBuilder.build(items, true) { ClassIconView(context) }
        }
    }

    // the icons only display classes, touches go to the parent tile
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting every event keeps the RecyclerView from scrolling or claiming the gesture.
        return true
    }
}
