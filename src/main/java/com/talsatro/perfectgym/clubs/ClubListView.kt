/*
 * Shows a scrolling list of clubs inside a frame and exposes the toolbar, bottom bar and
 * membership bar for the hosting activity to wire up. A new club list arrives through accept,
 * which casts the value and passes it to setClubs. setClubs copies the items into the one backing
 * list the adapter was built over and then asks the adapter to redraw. Row holders are given this
 * view, and outgoing events are read from eventS.
 */
package com.talsatro.perfectgym.clubs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import c3.AdapterBinding
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.quanovio.AdapterBuilder
import app.quanovio.AdapterBuilder.setup as setUpList
import app.quanovio.ListUpdater.update as updateList
import app.trainer3.ViewFinder
import app.model.StateEventHub
import androidx.appcompat.widget.Toolbar
import clubs.ClubViewHolder
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.membershipbar.MembershipBarView

class ClubListView : FrameLayout, StateEventHub {

    /**
     * Backs eventS, which returns this same subject on every read.
     */
    private val eventSubject = EventSubject<Any>()
    /**
     * The adapter is built over this list in the constructor, and setClubs updates it in place
     * rather than replacing it, so the adapter always reads the current items.
     */
    private val clubs = ArrayList<Any>()
    private val listBinding: AdapterBinding

    /** The clubs screen (ClubsActivity's ClubsScreenView): the list under its toolbar, with the membership and bottom bars. */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // With no attributes (the one-argument constructor) the full screen layout is inflated;
        // when inflated from XML only the list layout is used, and the bar getters below then
        // depend on that layout having those ids.
        LayoutInflater.from(context).inflate(if (attributeSet == null) R.layout.clubs_screen else R.layout.club_list_view, this)

        // Fails at construction, naming the resource, if the inflated layout has no list with this
        // id.
        val listView = ViewFinder.findChildView<RecyclerView>(this, R.id.clubListViewRecyclerView)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.clubListViewRecyclerView)
                )
        listBinding = AdapterBinding(listView)

        // The list is set up before the adapter is attached on the next line.
        setUpList(listView)
        listView.adapter = AdapterBuilder.build(clubs, true) { parent -> ClubViewHolder(this, LayoutInflater.from(context).inflate(R.layout.club_item, parent, false)) }
    }

    override fun accept(t: Any?) {
        // A null value is passed on and becomes an empty list in setClubs.
        this.setClubs(t as List<Any>?)
    }

    fun setClubs(clubs: List<Any>?) {
        // orEmpty turns a null list into an empty one, so null clears every row.
        updateList(this.clubs, clubs.orEmpty())
        // A full redraw is needed because the backing list was changed in place; if no adapter is
        // attached, the call is skipped.
        listBinding.listView.adapter?.notifyDataSetChanged()
    }

    override val eventS: EventSource<Any>
        get() = eventSubject

    /**
     * The view is looked up on every read, and requireViewById throws if the id is not in the
     * current layout.
     */
    val toolbar: Toolbar get() = requireViewById(R.id.toolbar)
    val bottomNavigation: BottomNavigationBar get() = requireViewById(R.id.bottomNavigation)
    val clubsMembershipBar: MembershipBarView get() = requireViewById(R.id.clubsMembershipBar)

}
