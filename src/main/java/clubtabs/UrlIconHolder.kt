/*
 * Shows one club link as an icon and turns taps on it into a ShowClubUrlAction carrying that link,
 * sent on the about view's event stream.
 */
package clubtabs

import android.view.View
import android.widget.ImageView
import app.clubs.details.ShowClubUrlAction
import app.support.BindableViewHolder
import app.support.subscribeWith
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.clubs.details.tab.ClubAboutView
import com.talsatro.perfectgym.data.ClubUrl

/** A link of the club's about tab: the icon of its media; a tap hands on the link's address (ShowClubUrlAction). */
class UrlIconHolder(val aboutView: ClubAboutView, view: View) : BindableViewHolder(view) {

    /**
     * Set on every bind and read only when a tap arrives, so a recycled holder always sends the
     * link it currently shows.
     */
    var url: String = ""

    init {
        // Subscribed once per holder, not once per bind, so rebinding never adds click listeners.
        view.throttledClicks().map { ShowClubUrlAction(url) }.subscribeWith(aboutView.eventS)
    }

    override fun bind(item: Any) {
        // An item that is not a ClubUrl throws ClassCastException here.
        val clubUrl = item as ClubUrl
        url = clubUrl.url
        (itemView as ImageView).setImageResource(clubUrl.getIcon())
        itemView.contentDescription = clubUrl.mediaType
    }
}
