/*
 * Fills a club row from an item each time the adapter binds it, looking up each child view by id
 * on every bind, and forwards taps to the list view's event relay.
 */
package clubs

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.support.ItemViewHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.clubs.ClubListView
import com.talsatro.perfectgym.data.ClubItem

/** One club row of a club list (layout club_item): name, address, distance and the favourite mark; a tap opens the club. */
class ClubViewHolder(private val listView: ClubListView, view: View) : ItemViewHolder<ClubItem>(view) {

    override fun bind(item: ClubItem) {
        itemView.requireViewById<TextView>(R.id.clubItemName).text = item.name
        itemView.requireViewById<TextView>(R.id.clubItemAddress).text = item.address
        itemView.requireViewById<TextView>(R.id.clubItemDistance).apply {
            text = item.distanceFormatted
            // A null formatted distance hides the view entirely (GONE), so no empty text takes up
            // space in the row.
            isVisible = item.distanceFormatted != null
        }
        itemView.requireViewById<View>(R.id.clubItemFavourite).isVisible = item.isFavourite
        // The listener is replaced on each bind, so a reused row opens the club it now shows;
        // eventS must be a Relay, or the tap throws ClassCastException.
        itemView.setOnClickListener { (listView.eventS as com.jakewharton.rxrelay2.Relay<Any>).accept(OpenClubDetails(item.id)) }
    }
}
