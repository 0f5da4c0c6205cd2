package app.common

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.perfectgym.bottombar.BottomNavigationBar

/** The booked trainings screen's views that it uses (layout/booked_trainings_screen.xml). */
class RetrofitImpl(
    val bookButton: Button,
    val recycler: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
    val bottomNavigation: BottomNavigationBar,
    val group: Group,
    val toolbar: Toolbar,
)
