/*
 * Maps an argument to a club-picker value chosen by kind. Kind 0 gives the row layout with a
 * ClubItemHolder factory, kind 1 gives the first fully visible list position, and any other kind
 * gives the club id at the given position.
 */
package app.clubs.map

import adapters.ItemLayout
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsatro.perfectgym.clubs.map.ClubPickerView
import com.perfectgym.perfectgymgo2.oktopus.R
import functional.Mapper

class ClubPickerInvoker(val view: ClubPickerView, val kind: Int) : Mapper {

    override fun invoke(p1: Any?): Any {
        // The cast runs for every kind, so p1 must be an Int even for kinds 0 and 1.
        val position = p1 as Int
        return when (kind) {
            0 -> {
                ItemLayout(R.layout.club_picker_item, { itemView: View -> ClubItemHolder(view, itemView) })
            }
            1 -> {
                (view.binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            }
            else -> {
                view.clubItems[position].id
            }
        }
    }
}
