package mapviews

import android.widget.ImageButton

/** The buttons over the clubs map (map_view.xml): filter, back to the list, and the member's location. */
class MapButtons(val filter: ImageButton, val list: ImageButton, val location: ImageButton)
