package app.screens

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loader.LoaderBinding
import com.talsatro.perfectgym.widget.SadButton

/** The views of the integration details screen (layout integration_details_screen) that IntegrationDetailsView fills and listens to. */
class ClubItemViews(
    val recyclerView: RecyclerView,
    val backButton: ImageButton,
    val description: TextView,
    val header: FrameLayout,
    val logo: ImageView,
    val name: TextView,
    val removeButton: SadButton,
    val loader: LoaderBinding,
)
