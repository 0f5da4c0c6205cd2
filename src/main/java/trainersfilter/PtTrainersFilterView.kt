/*
 * Builds the club filter screen from its layout, titles the toolbar and sends each club tap out on
 * eventS, while every state the model sends replaces the clubs in the list.
 */
package trainersfilter

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.locations.LocationListState
import app.model.StateEventHub
import app.pttrainers.ClubIdHolder
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import clubs.OpenClubDetails
import com.jakewharton.rxrelay2.Relay as EventSource
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.clubs.ClubListView
import com.talsatro.perfectgym.pt.filter.PtTrainersFilterActivity
import events.EventSubject

/**
 * The personal trainers' club filter: the clubs to choose from under the toolbar; a tap on a club
 * sends its id as a ClubIdHolder.
 */
class PtTrainersFilterView(activity: PtTrainersFilterActivity) : CoordinatorLayout(activity, null), StateEventHub {

    /**
     * Declared before the init blocks, so eventS already exists when the second block subscribes
     * to the club list.
     */
    override val eventS: EventSource<Any> = EventSubject()

    /**
     * Inflating first is needed: initializers and init blocks run in order, so the lookups below
     * would throw if this block came after them.
     */
    init {
        inflate2(this, R.layout.pt_trainers_filter_screen, true)
    }

    private val clubListView = requireViewById<ClubListView>(R.id.clubListView)

    val toolbar: Toolbar = requireViewById(R.id.toolbar)

    init {
        setTitleRes(toolbar, R.string.android_clubs_filter_title)
        // Only OpenClubDetails taps pass; the list's other events are dropped.
        clubListView.eventS.ofType(OpenClubDetails::class.java).map { ClubIdHolder(it.clubId) }.subscribeWith(eventS)
    }

    /** A null state empties the list. */
    override fun accept(value: Any?) {
        // Any state other than a LocationListState or null throws ClassCastException.
        clubListView.setClubs((value as LocationListState?)?.entries)
    }
}
