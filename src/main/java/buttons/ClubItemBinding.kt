package buttons

import android.view.View
import android.widget.TextView

/** The views of the notifications button: the button itself and its count badge. */
class ClubItemBinding(val root: View, val newNotificationsCounter: TextView)
