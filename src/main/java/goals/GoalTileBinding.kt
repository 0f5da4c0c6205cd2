/*
 * Holds the goal tile's views as lateinit fields that must each be set before the tile reads them,
 * or the read throws UninitializedPropertyAccessException.
 */
package goals

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.perfectgym.widget.ProgressView

/** The goal tile's views that it fills (layout/home_goal_tile.xml). */
class GoalTileBinding {
    lateinit var progressDescription: TextView
    lateinit var progressLayout: ConstraintLayout
    lateinit var percentText: TextView
    lateinit var titleText: TextView
    lateinit var noGoalLayout: ConstraintLayout
    lateinit var progressView: ProgressView
}
