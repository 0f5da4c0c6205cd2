/*
 * Gives the home screen's code typed access to the views of an already inflated home layout. bind
 * wraps a root view, and each property looks up one child by id once, while the binding is being
 * built. requireViewById throws when an id is absent from the tree under root, so a layout that
 * lacks any of these views fails inside bind rather than later, on first use. The binding holds no
 * other state and keeps these views for as long as it lives.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.home.tiles.ClassesRatingTile
import com.talsatro.perfectgym.home.tiles.GoalGaugeTile
import com.talsatro.perfectgym.home.tiles.HomeClubTile
import com.talsatro.perfectgym.home.tiles.PerfectScoreTile
import com.talsatro.perfectgym.home.tiles.ReferralsTile
import com.talsatro.perfectgym.home.tiles.UpcomingClassesTile
import com.talsatro.perfectgym.home.tiles.UpcomingPtTile
import com.talsatro.perfectgym.widget.CompanyView
import com.talsatro.perfectgym.widget.HomeTileHolder
import com.talsatro.perfectgym.widget.NotificationsButton

/** View binding of layout/home_screen.xml (the home screen's views by id). */
class HomeScreenBinding private constructor(val root: View) {
    /**
     * Each lookup searches the whole tree under root, so the order of these properties does not
     * change which view is found.
     */
    val homeDrawer: DrawerLayout = root.requireViewById(R.id.homeDrawer)
    val homeYourMemberships: TextView = root.requireViewById(R.id.homeYourMemberships)
    val homeCompaniesRecycler: RecyclerView = root.requireViewById(R.id.homeCompaniesRecycler)
    val homeAddNewMemberships: TextView = root.requireViewById(R.id.homeAddNewMemberships)
    val homeCompany: CompanyView = root.requireViewById(R.id.homeCompany)
    val homeScreenSwipeToRefresh: SwipeRefreshLayout = root.requireViewById(R.id.homeScreenSwipeToRefresh)
    val notificationsButton: NotificationsButton = root.requireViewById(R.id.notificationsButton)
    val banner: ImageView = root.requireViewById(R.id.banner)
    /**
     * The holder and the tiles below are looked up separately by id, so each tile is found
     * wherever it sits in the tree.
     */
    val homeTileHolder: HomeTileHolder = root.requireViewById(R.id.homeTileHolder)
    val upcomingClassesTile: UpcomingClassesTile = root.requireViewById(R.id.upcomingClassesTile)
    val upcomingPtTile: UpcomingPtTile = root.requireViewById(R.id.upcomingPtTile)
    val homeClassesRating: ClassesRatingTile = root.requireViewById(R.id.homeClassesRating)
    val homeHomeClub: HomeClubTile = root.requireViewById(R.id.homeHomeClub)
    val homeGoalGauge: GoalGaugeTile = root.requireViewById(R.id.homeGoalGauge)
    val homePerfectScore: PerfectScoreTile = root.requireViewById(R.id.homePerfectScore)
    val referralsTile: ReferralsTile = root.requireViewById(R.id.referralsTile)
    val bottomNavigation: BottomNavigationBar = root.requireViewById(R.id.bottomNavigation)

    companion object {
        // JvmStatic lets Java callers write HomeScreenBinding.bind(view) without going through
        // Companion.
        @JvmStatic
        fun bind(view: View) = HomeScreenBinding(view)
    }
}
