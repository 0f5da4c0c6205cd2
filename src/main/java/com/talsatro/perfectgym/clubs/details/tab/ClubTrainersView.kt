package com.talsatro.perfectgym.clubs.details.tab

import adapters.buildAdapter
import adapters.clicks
import adapters.updateList
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClubTrainersTabBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import ui.inflate

@SuppressLint("ViewConstructor")
class ClubTrainersView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), StateEventHub<List<Any>?> {
    private val eventSubject = EventSubject()
    override val eventS: EventSource
        get() = eventSubject
    private val adapterItems = arrayListOf<Any>()
    private val binding: ClubTrainersTabBinding

    init {
        inflate(R.layout.club_trainers_tab, true)
        binding = ClubTrainersTabBinding.bind(this)
        // Trainer item events go straight into this view's event stream through TrainersMapping.
        binding.trainersView.adapter = adapterItems.buildAdapter(updatedSync = true) { TrainersMapping({ eventSubject.onNext(it) }) }
        binding.trainersView.clicks()
        // Clearing animations on recycled item views keeps a running animation from carrying over
        // to the next bound trainer.
        binding.trainersView.setRecyclerListener { it.itemView.clearAnimation() }
    }

    override fun accept(value: List<Any>?) {
        // A null list is treated as empty, which clears the shown trainers.
        updateList(adapterItems, value.orEmpty())
        binding.trainersView.adapter?.notifyDataSetChanged()
    }
}
