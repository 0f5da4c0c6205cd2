/*
 * A compact row of participant icons that draws a ParticipantsState through a RecyclerView backed
 * by the mutable items list. accept casts the incoming state and hands it to bindParticipants.
 * That method builds a fresh item list, copies it into items through ListUpdater and refreshes the
 * adapter. This view intercepts every touch, so the list never handles them. Taps on the whole
 * view come out unmapped on eventS.
 */
package com.talsatro.perfectgym.classes.details.participants

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ParticipantsIconsBinding
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater
import app.model.StateEventHub
import classes.participants.EmptySlotItem
import classes.participants.OverflowItem
import classes.participants.ParticipantPhotoItem
import classes.participants.State as ParticipantsState
import io.reactivex.Observable as Observable2
import app.trainer3.inflateLayout
import app.trainer3.throttledClicks

class ParticipantsIcons(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet), StateEventHub {

    override val eventS: Observable2<*>
        get() = eventSubject
    /**
     * The throttled click stream of the whole view is exposed as is, with no mapping into a typed
     * event.
     */
    private val eventSubject = throttledClicks()
    override fun accept(o: Any?) = bindParticipants(o as ParticipantsState?)
    private val items = mutableListOf<Any>()
    private val binding: ParticipantsIconsBinding

    init {
        inflateLayout(R.layout.participants_icons, true)
        binding = ParticipantsIconsBinding.bind(this)
        binding.participantsIconsRecyclerView.isClickable = false
        // The adapter holds this same items instance, so updates must change the list in place
        // rather than replace it. Stable ids are turned on here.
        binding.participantsIconsRecyclerView.adapter =
            AdapterBuilder.build(items, true) { ParticipantPhotoDelegate(this).single }.apply { setHasStableIds(true) }
    }

    // Shows at most six icons: known participants first, anonymous ones fill the free slots,
    // and everyone beyond six is summed up in an overflow item.
    fun bindParticipants(state: ParticipantsState?) {
        val participants = state?.participants.orEmpty()
        val anonymousParticipants = state?.anonymousParticipants ?: 0
        val participantsItems = participants.take(6).map(::ParticipantPhotoItem).toMutableList<Any>()
        // Example: 4 known and 5 anonymous participants give 4 photos plus 2 empty slots, 6 items
        // in all, and then an overflow of 9 − 6 = 3.
        when (participantsItems.size < 6) {
            true -> {
                repeat(anonymousParticipants) {
                    // Re-checked on every pass so the anonymous slots stop once six items exist,
                    // however many anonymous participants remain.
                    if (participantsItems.size < 6) {
                        participantsItems.add(EmptySlotItem())
                    }
                }
            }
            else -> Unit
        }
        // Counts known participants beyond six too. For example, 8 known and 0 anonymous give 6
        // photos and an overflow of 2.
        val countOfAllParticipants = participants.size + anonymousParticipants
        if (countOfAllParticipants > 6) {
            participantsItems.add(OverflowItem(countOfAllParticipants.minus(6)))
        }
        updateList(participantsItems.toList())
        // Checked after the update, so a null or empty state leaves items empty and hides the row.
        visibility = when (items.isEmpty()) {
            true -> GONE
            else -> VISIBLE
        }
    }

    private fun updateList(list: List<Any>) {
        ListUpdater.update(items, list)
        binding.participantsIconsRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Returning true takes every touch away from the RecyclerView, so only this view's own click
     * handling sees them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true
}
