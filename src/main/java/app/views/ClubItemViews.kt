package app.views

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.Group

/** The views of the opening hours screen (layout opening_hours_screen) that OpeningHoursView fills and listens to. */
class ClubItemViews(
    val closeIcon: ImageView,
    val exceptionsLayout: LinearLayout,
    val exceptionsList: LinearLayout,
    val openingHoursList: LinearLayout,
    val placeholderAndBackground: Group,
    val scrollBackground: View,
    val scrollBtn: Group,
    val scrollView: ScrollView,
)
