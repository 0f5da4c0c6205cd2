package app.functions3

import android.view.View
import com.talsatro.perfectgym.classes.filter.NorsaLiaSection
import com.perfectgym.perfectgymgo2.oktopus.R

class NorsaLiaMapper(
    val clubsSection: NorsaLiaSection,
    val kind: Int
) : (Any?) -> Any? {

    // Kind 0 turns a click into the select-all event; any other kind builds the club item view holder factory.
    override fun invoke(o: Any?): Any? = when (kind) {
        // Emits AllSelected only when every club is checked; an empty club list also counts as all
        // checked.
        0 -> if (clubsSection.clubs.all { it.isChecked }) AllSelected else ScreenEvent
        else -> {
            // The cast only checks that the argument is an Int; its value is not used.
            o as Int
            Pair(R.layout.club_item_checkable, { view: View -> ClubItemViewHolder(clubsSection, view) })
        }
    }
}
