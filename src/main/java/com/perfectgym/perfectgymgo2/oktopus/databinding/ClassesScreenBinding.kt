/*
 * Looks up the timetable screen's views in declaration order when bind runs: the collapsing app
 * bar with its toolbar, the search field, the CalendarView day strip, the refreshable
 * ClassesListView and the bottom navigation. Each property's declared type forces a checked cast
 * of the found view, so a layout whose view has another class makes bind throw ClassCastException,
 * and a missing id makes requireViewById throw.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.classes.list.ClassesListView
import com.talsatro.perfectgym.widget.CalendarView

/** The views of classes_screen.xml: the timetable's search, day strip and list. */
class ClassesScreenBinding private constructor(val root: View) {
    val appBarLayout: AppBarLayout = root.requireViewById(R.id.appBarLayout)
    val collapsingToolbar: CollapsingToolbarLayout = root.requireViewById(R.id.collapsingToolbar)
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val searchView: SearchView = root.requireViewById(R.id.searchView)
    val calendarView: CalendarView = root.requireViewById(R.id.calendarView)
    val swipeToRefresh: SwipeRefreshLayout = root.requireViewById(R.id.swipeToRefresh)
    val classesListView: ClassesListView = root.requireViewById(R.id.classesListView)
    val bottomNavigation: BottomNavigationBar = root.requireViewById(R.id.bottomNavigation)

    companion object {
        @JvmStatic
        fun bind(view: View) = ClassesScreenBinding(view)
    }
}
