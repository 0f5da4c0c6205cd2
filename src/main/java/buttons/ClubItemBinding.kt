package buttons

import android.view.View
import android.widget.TextView

/** The notifications button's views: the button itself and its count badge. */
class ClubItemBinding(val root: View, val newNotificationsCounter: TextView)
