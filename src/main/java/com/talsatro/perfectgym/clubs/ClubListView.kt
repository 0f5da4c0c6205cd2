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
import app.quanovio.createListAdapter
import app.quanovio.setUpList
import app.quanovio.updateList
import app.trainer3.ViewFinder
import app.model.StateEventHub

/**
 * Shows a list of clubs and forwards item events from its adapter to eventS, so a screen can bind
 * it as one state-and-event hub.
 */
class ClubListView : FrameLayout, StateEventHub<List<Any>> {

    private val eventSubject = EventSubject()
    private val clubs = ArrayList<Any>()
    private val listBinding: AdapterBinding

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.club_list_view, this)

        val listView = ViewFinder.findChildView<RecyclerView>(this, R.id.clubListViewRecyclerView)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.clubListViewRecyclerView)
                )
        listBinding = AdapterBinding(listView)

        setUpList(listView)
        // The adapter holds the same clubs list that setClubs refills in place, so the list must
        // never be swapped for a new instance.
        listView.adapter = createListAdapter(clubs, true) { event: Any -> eventSubject.accept(event) }
    }

    override fun accept(t: List<Any>?) {
        this.setClubs(t)
    }

    fun setClubs(clubs: List<Any>?) {
        // A null list clears the view, because it is treated as empty.
        updateList(this.clubs, clubs.orEmpty())
        listBinding.listView.adapter?.notifyDataSetChanged()
    }

    override val eventS: EventSource
        get() = eventSubject

}
