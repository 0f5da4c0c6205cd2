package app.binding

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.loader.LoaderBinding
import com.talsatro.perfectgym.profile.goal.wizard.GoalDetailsView
import com.talsatro.perfectgym.widget.FullscreenDialog
import com.talsatro.perfectgym.widget.OneOfLayout

/** The views of the goal wizard screen (layout goal_wizard_screen). */
class GoalWizardBinding(
    val activityTypeRecycler: RecyclerView,
    val goalDetailsView: GoalDetailsView,
    val goalTypeRecycler: RecyclerView,
    val goalWizardDialog: FullscreenDialog,
    val goalWizardSetGoalButton: Button,
    val goalWizardView: OneOfLayout,
    val loader: LoaderBinding,
    val toolbar: Toolbar
)
