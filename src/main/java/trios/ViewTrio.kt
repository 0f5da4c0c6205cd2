package trios

import android.view.View

/** Three views of a hand-written binding, in the order its view gives them. */
class ViewTrio(val first: View, val second: View, val third: View)
