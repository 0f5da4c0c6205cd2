package screens

import android.view.View

/** The upcoming trainings tile and its views (layout/home_upcoming_pt_tile.xml). */
class ChangePasswordBinding(
    val tile: View,
    val bookPtButton: View,
    val noUpcomingPtLayout: View,
    val upcomingPtLayout: View,
    val upcomingPtRecycler: View
)
