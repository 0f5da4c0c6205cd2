/*
 * Holds two views that a caller found itself and gives them each layout's names; the getters
 * alias, so contractItemName and toolbar return the same view.
 */
package a0

import android.view.View

/**
 * Views of a list row or screen that a caller looked up itself: [kind] tells which layout they
 * come from (25: a contract row with its name, 26: the club filter screen with its club list and
 * toolbar).
 */
class ClubItemBinding(val kind: Int, val rootView: View, val second: View) {
    val contractItemName: View get() = second
    val clubListView: View get() = rootView
    val first: View get() = rootView
    val toolbar: View get() = second
}
