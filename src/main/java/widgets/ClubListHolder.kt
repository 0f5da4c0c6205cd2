package widgets

import androidx.recyclerview.widget.RecyclerView

/** The club list of the map's club picker (club_picker.xml). */
class ClubListHolder(val recycler: RecyclerView)
