package app.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The home club tile's views that it fills (layout/home_club_tile.xml). */
class ContractViews {
    lateinit var closedTomorrowText: TextView
    lateinit var clubOpenText: TextView
    lateinit var homeClubIcon: ImageView
    lateinit var homeClubName: TextView
    lateinit var openingHoursLay: LinearLayout
    lateinit var openingHoursTitle: TextView
    lateinit var openingHoursValue: TextView
    lateinit var peopleInClubLay: LinearLayout
    lateinit var peopleValue: TextView
}
