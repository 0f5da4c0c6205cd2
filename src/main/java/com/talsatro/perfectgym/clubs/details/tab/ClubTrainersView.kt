/*
 * Lists a club's trainers in a RecyclerView. accept replaces the adapter's backing list with the
 * incoming list and then tells the adapter that everything changed. Its eventS relay is also
 * passed to each ClubTrainerViewHolder.
 */
package com.talsatro.perfectgym.clubs.details.tab

import app.quanovio.AdapterBuilder
import com.jakewharton.rxbinding3.view.clicks
import app.quanovio.ListUpdater.update as updateList
import clubdetails.ClubTrainerViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClubTrainersTabBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import app.trainer3.inflate

@SuppressLint("ViewConstructor")
class ClubTrainersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), StateEventHub {
    private val eventSubject = EventSubject<Any>()
    override val eventS: EventSource<Any>
        get() = eventSubject
    /**
     * Shared with the adapter, so it is only changed in accept, followed by notifyDataSetChanged.
     */
    private val adapterItems = arrayListOf<Any>()
    private val binding: ClubTrainersTabBinding

    init {
        inflate(R.layout.club_trainers_tab, true)
        binding = ClubTrainersTabBinding.bind(this)
        binding.trainersView.adapter = AdapterBuilder.build(adapterItems, true) { parent -> ClubTrainerViewHolder(this, parent.inflate(R.layout.trainer_item, false)) }
        binding.trainersView.clicks()
        // Clears any running animation on recycled item views so it does not carry over when the
        // view is reused.
        binding.trainersView.setRecyclerListener { it.itemView.clearAnimation() }
    }

    override fun accept(value: Any?) {
        // A null value empties the list; a value that is not a List throws ClassCastException.
        updateList(adapterItems, (value as List<*>?).orEmpty())
        binding.trainersView.adapter?.notifyDataSetChanged()
    }
}
