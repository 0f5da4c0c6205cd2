package app.binding

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.talsatro.perfectgym.widget.ProgressView

/** The views of the perfect score points tab (perfect_score_your_points_view.xml), under the names its binder reads. */
class BindingHolder(
    val pendingRequests: View,
    val savedState: TextView,
    val explanationButton: ShapeableImageView,
    val description: TextView,
    val mapCallback: TextView,
    val mapFragment: TextView,
    val readyCallback: TextView,
    val activity: ProgressView,
    val pendingListeners: TextView,
)
