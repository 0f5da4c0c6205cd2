/*
 * Looks up a trainer row's four child views once and keeps them with the row for later binding.
 */
package shared

import android.view.View
import com.perfectgym.perfectgymgo2.oktopus.R

/** Finds the views of a trainer row (trainer_item.xml) under the names that the club details' trainer rows read. */
object RetrofitImpl {
    /**
     * requireViewById throws IllegalArgumentException when the row lacks any of the four ids, so a
     * layout without one fails when bind runs.
     */
    @JvmStatic
    fun bind(view: View) = TrainerRowViews(view, view.requireViewById(R.id.trainerPhoto), view.requireViewById(R.id.trainerName),
        view.requireViewById(R.id.trainerPosition), view.requireViewById(R.id.favouriteIcon))
}

/** A trainer row's views: the whole row, the photo, the name, the position and the favourite mark. */
class TrainerRowViews(val trapezeLayout: View, val avatarImage: View, val nameText: View, val positionText: View, val favouriteImage: View)
