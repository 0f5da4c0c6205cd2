package com.talsatro.perfectgym.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.perfectgym.perfectgymgo2.oktopus.R
import eg.e_2
import eh.f0_2
import extensions.ChildViews
import extensions.bindTo
import app.trainer3.i
import app.modulepicker.ModuleState
import views.EventHub

class BottomNavigationBar(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), EventHub {

    override val eventS = e_2()

    val navItems: List<BottomNavigationItemView>

    init {
        val rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.bottom_navigation_bar, this, false)
        // The inflated root is added to this view before the null check, so the check never runs
        // after a failed add.
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // Every direct child of the root LinearLayout must be a BottomNavigationItemView, or this
        // cast throws.
        navItems = ChildViews(rootView as LinearLayout).map { child -> child as BottomNavigationItemView }
        navItems.forEach { item ->
            f0_2(i.y(item), { mkUserSelectModule(item.tag as String) }, 3)
                    .bindTo(eventS)
        }
    }

    /**
     * A null state hides every item; otherwise an item is shown unless its module is in
     * hiddenModules.
     */
    override fun accept(value: Any?) {
        val state = value as ModuleState?
        navItems.forEach {
            // Throws if an item tag is not a Module name.
            val itemModule = Module.valueOf(it.tag.toString())
            val selectedModule = state?.selectedModule
            it.active = selectedModule == itemModule
            it.visibility = if (state == null || itemModule in state.hiddenModules) View.GONE else View.VISIBLE
        }
    }
}
