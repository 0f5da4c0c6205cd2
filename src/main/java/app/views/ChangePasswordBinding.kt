package app.views

import android.view.View

/** The clubs filter screen's views: its three filter items and the toolbar. */
class ChangePasswordBinding(val allClubs: View, val favourites: View, val myMembership: View, val toolbar: View, kind: Int)
