/*
 * Gives every RecyclerView item a small bottom gap, in pixels read from resources once when the
 * decoration is created.
 */
package app.calendar

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R

class MarginDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin_small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the bottom is set; the other sides keep the zeros from the default implementation.
        outRect.bottom = bottomMargin
    }
}
