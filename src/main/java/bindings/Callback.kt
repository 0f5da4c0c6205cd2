package bindings

import android.view.View

/** The upcoming classes tile's views (layout/home_upcoming_classes_tile.xml). */
class Callback(
    val bookAClassButton: View,
    val noUpcomingClassesLayout: View,
    val upcomingClassesLayout: View,
    val upcomingClassesRecycler: View
)
