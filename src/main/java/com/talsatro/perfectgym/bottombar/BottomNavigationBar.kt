/*
 * Builds the bottom bar from a row of item views and sends a user-select-module event on eventS
 * for each item click. Incoming ModuleState marks the selected item active and hides modules. Each
 * item's tag links the two directions: it is sent as a string on click and parsed with
 * Module.valueOf when state arrives.
 */
package com.talsatro.perfectgym.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.perfectgym.perfectgymgo2.oktopus.R
import androidx.core.view.children
import app.model.StateEventHub
import app.modulepicker.ModuleState
import app.modulepicker.mkUserSelectModule
import com.jakewharton.rxbinding3.view.clicks
import events.EventSubject

class BottomNavigationBar(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), StateEventHub {

    override val eventS = EventSubject<Any>()

    val navItems: List<BottomNavigationItemView>

    init {
        val rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.bottom_navigation_bar, this, false)
        // inflate was called with attachToRoot false, so the root has to be added here.
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // Every direct child of the layout's root must be a BottomNavigationItemView, or this cast
        // throws.
        navItems = (rootView as LinearLayout).children.map { child -> child as BottomNavigationItemView }.toList()
        navItems.forEach { item ->
            item.clicks().map { mkUserSelectModule(item.tag as String) }
                    .subscribe(eventS)
        }
    }

    /**
     * A null state hides every item and leaves none active.
     */
    override fun accept(value: Any?) {
        val state = value as ModuleState?
        navItems.forEach {
            // valueOf throws if a tag is not exactly a Module name.
            val itemModule = Module.valueOf(it.tag.toString())
            val selectedModule = state?.selectedModule
            it.active = selectedModule == itemModule
            // For example, a state that selects CLASSES and hides PROFILE shows CLASSES as active
            // and sets PROFILE to GONE.
            it.visibility = if (state == null || itemModule in state.hiddenModules) View.GONE else View.VISIBLE
        }
    }
}
