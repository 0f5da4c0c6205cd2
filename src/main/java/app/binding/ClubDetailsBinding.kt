package app.binding

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.clubs.details.tab.ClubAboutView
import com.talsatro.perfectgym.clubs.details.tab.ClubClassesView
import com.talsatro.perfectgym.clubs.details.tab.ClubContactsView
import com.talsatro.perfectgym.clubs.details.tab.ClubTrainersView
import com.talsatro.perfectgym.widget.OneOfLayout

/** The views of the club details screen (club_details_screen.xml). */
class ClubDetailsBinding(
    val addressView: TextView,
    val appBarLayout: AppBarLayout,
    val bottomNavigation: BottomNavigationBar,
    val clubAboutView: ClubAboutView,
    val clubClassesView: ClubClassesView,
    val clubContactsView: ClubContactsView,
    val clubTrainersView: ClubTrainersView,
    val collapsingToolbar: CollapsingToolbarLayout,
    val oneOfLayout: OneOfLayout,
    val photosView: RecyclerView,
    val swipeToRefresh: SwipeRefreshLayout,
    val tabLayout: TabLayout,
    val toolbar: Toolbar,
    val toolbarContent: ConstraintLayout,
)
