package dialogbinding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of a fullscreen dialog (layout fullscreen_dialog). */
class GoalWizardBinding(
    val cancelButton: TextView,
    val closeIcon: ImageView,
    val confirmButton: Button,
    val description: TextView,
    val middleView: LinearLayout,
    val title: TextView,
    val topIcon: ImageView,
)
