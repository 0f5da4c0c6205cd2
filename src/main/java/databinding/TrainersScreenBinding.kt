/*
 * Gives the trainers screen and one trainer row typed views, and each is built by a bind function
 * that looks up every view by id under a given root. The views are constructor parameters rather
 * than lookups in property initializers, so a caller that already has the views can also build a
 * binding directly. bind is the path that reads them from an inflated layout. requireViewById
 * throws when an id is absent, so a mismatched layout fails inside bind.
 */
package databinding

import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.bottombar.BottomNavigationBar

/** The views of trainers_screen.xml that the trainers screen uses. */
class TrainersScreenBinding(
    val root: View,
    val toolbar: Toolbar,
    val trainersList: RecyclerView,
    val trainersClubSelectorBackground: View,
    val trainersClubName: TextView,
    val trainersSearchView: SearchView,
    val trainersSwipeToRefresh: SwipeRefreshLayout,
    val emptyTrainersGroup: Group,
    val bottomNavigation: BottomNavigationBar
) {
    companion object {
        /**
         * Arguments follow the constructor's order. Swapping two ids of the same view type would
         * still compile and would bind the wrong views.
         */
        @JvmStatic
        fun bind(view: View) = TrainersScreenBinding(
            view,
            view.requireViewById(R.id.toolbar),
            view.requireViewById(R.id.trainersList),
            view.requireViewById(R.id.trainersClubSelectorBackground),
            view.requireViewById(R.id.trainersClubName),
            view.requireViewById(R.id.trainersSearchView),
            view.requireViewById(R.id.trainersSwipeToRefresh),
            view.requireViewById(R.id.emptyTrainersGroup),
            view.requireViewById(R.id.bottomNavigation)
        )
    }
}

/** The views of trainer_item.xml. */
class TrainerItemBinding(
    val root: View,
    val trainerName: TextView,
    val trainerPhoto: android.widget.ImageView,
    val favouriteIcon: View,
    val trainerPosition: TextView
) {
    companion object {
        /**
         * Called for each row holder. favouriteIcon is kept as a plain View, so any view type
         * under that id binds, while trainerPhoto must be an ImageView.
         */
        @JvmStatic
        fun bind(view: View) = TrainerItemBinding(
            view,
            view.requireViewById(R.id.trainerName),
            view.requireViewById(R.id.trainerPhoto),
            view.requireViewById(R.id.favouriteIcon),
            view.requireViewById(R.id.trainerPosition)
        )
    }
}
