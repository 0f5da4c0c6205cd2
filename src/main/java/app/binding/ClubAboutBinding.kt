package app.binding

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.perfectgym.clubs.details.tab.PeopleInClubCountView

/** The views of the club details' about tab (club_about_tab.xml). */
class ClubAboutBinding(
    val clubDescriptionText: TextView,
    val clubDescriptionTitle: TextView,
    val equipmentTitle: TextView,
    val equipmentView: RecyclerView,
    val peopleInClubView: PeopleInClubCountView,
    val readLessView: TextView,
    val readMoreView: TextView,
    val urlsIconsView: RecyclerView,
)
