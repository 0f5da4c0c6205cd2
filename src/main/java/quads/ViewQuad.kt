package quads

import android.view.View

/** Four views of a hand-written binding, in the order its view gives them ([kind]: the R8 merge id). */
class ViewQuad(val first: View, val second: View, val third: View, val fourth: View, val kind: Int)
