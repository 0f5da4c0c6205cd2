/*
 * Shows the class tags of one club in a list and remembers that club's id. Details arrive through
 * accept, which casts them and calls bindDetails. bindDetails stores the id, copies the tags into
 * the backing list the adapter was built over and then refreshes the adapter. Each row holder is
 * given this view.
 */
package com.talsatro.perfectgym.clubs.details.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import c3.AdapterHolder
import com.talsatro.perfectgym.data.ClubDetails
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater.update as updateList
import app.trainer3.inflate
import clubdetails.ClubClassViewHolder
import app.trainer3.ViewFinder
import app.trainer3.inflate2
import app.model.StateEventHub

class ClubClassesView : FrameLayout, StateEventHub {
    private val eventSubject = EventSubject<Any>()
    /**
     * The adapter is built over this list, and bindDetails updates it in place.
     */
    private val classTags = ArrayList<Any>()
    /**
     * Keeps the list view reachable from bindDetails after construction.
     */
    private val adapterHolder: AdapterHolder

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate2(R.layout.club_classes_tab, true)
        val classesView = ViewFinder.findChildView<RecyclerView>(this, R.id.classesView)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.classesView)
                )
        adapterHolder = AdapterHolder(classesView)

        classesView.adapter = AdapterBuilder.build(classTags, true) { parent -> ClubClassViewHolder(this, parent.inflate(R.layout.club_class_item, false)) }
    }

    /**
     * Null until details with a club are bound. It is overwritten on every bind, and set to null
     * again when the details are null.
     */
    var clubId: Long? = null

    override fun accept(t: Any?) = bindDetails(t as ClubDetails?)

    fun bindDetails(details: ClubDetails?) {
        clubId = details?.club?.id
        // Null details or missing tags give an empty list, which clears every row.
        updateList(classTags, details?.classesTags.orEmpty())
        // A full redraw is needed after the in-place update; if no adapter is attached, the call
        // is skipped.
        adapterHolder.classesView.adapter?.notifyDataSetChanged()
    }

    override val eventS: EventSource<Any>
        get() = eventSubject
}
