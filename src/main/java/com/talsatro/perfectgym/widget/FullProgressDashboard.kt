/*
 * Shows a progress dashboard built from a FullProgressState: a progress view, name, target and
 * summary texts, a row of check items, a table and an optional button. The constructor wires two
 * adapters to checkItemList and tableItemList. bind later updates those same list objects in place
 * and then notifies the adapters, so the adapters always see the current contents. Button clicks
 * are throttled and emitted as false on eventSource, which listeners reach as eventS.
 * onSizeChanged pads the check item row so that one item sits centred.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContractViews
import calendar.FullProgressState
import calendar.IndexedCallback
import app.quanovio.AdapterBuilder
import quanovio.FontScaling
import app.quanovio.ListUpdater
import app.model.StateEventHub
import support.subscribeAsCallback
import app.trainer3.colorOf
import app.trainer3.inflate2
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject

class FullProgressDashboard : FrameLayout, StateEventHub<FullProgressState?> {

    private val eventSource = EventSubject<Boolean>()
    /**
     * This is the backing list for the check items adapter; bind changes its contents but never
     * its reference.
     */
    private val checkItemList = ArrayList<Any?>()
    private val tableItemList = ArrayList<Any?>()

    override val eventS: EventSource<Boolean>
        get() = eventSource

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflate2(R.layout.full_progress_dashboard, true)
        // The lists above are already initialised here, because property initialisers run before
        // the body of a secondary constructor.
        binding = ContractViews.bind(this)
        binding.apply {
            table.adapter = AdapterBuilder.create(tableItemList, true, IndexedCallback(this@FullProgressDashboard, 0))
            button.throttledClicks().map { false }.subscribeAsCallback(eventSource)
            (checkItems.layoutManager as LinearLayoutManager).o1(true)
            val checkItemsAdapter = AdapterBuilder.create(checkItemList, true, IndexedCallback(this@FullProgressDashboard, 1))
            checkItemsAdapter.setHasStableIds(false)
            checkItems.adapter = checkItemsAdapter
        }
    }

    override fun accept(state: FullProgressState?) {
        bind(state)
    }

    fun bind(state: FullProgressState?) {
        with(binding) {
            button.apply {
                state?.buttonText?.also {
                    label = it
                    setDrawable(null, null)
                }
                // Without buttonText the button keeps its previous label but is hidden, so a stale
                // label is never visible.
                visibility = if (state?.buttonText != null) View.VISIBLE else View.GONE
            }
            tableTitle.apply {
                text = null
                setTextColor(colorOf(this, android.R.color.black))
                background.setTint(colorOf(this, android.R.color.white))
                // The table title is always cleared and hidden, whatever the state holds.
                visibility = View.GONE
            }
            checkItems.apply {
                val newValue = state?.checkItems.orEmpty()
                ListUpdater.update(checkItemList, newValue)
                // The check item row hides when it is empty, while the table below stays visible
                // even with no items.
                visibility = if (!checkItemList.isEmpty()) View.VISIBLE else View.GONE
                adapter?.notifyDataSetChanged()
            }
            table.apply {
                val newValue = state?.tableItems.orEmpty()
                ListUpdater.update(tableItemList, newValue)
                adapter?.notifyDataSetChanged()
            }
            progressView.apply {
                setSubtitleTop(state?.subtitleTop)
                setTitleTop(state?.titleTop)
                // The middle titles, the wreath, the ornament and the bottom-left lines are reset
                // on every bind and never come from the state.
                setSubtitleMiddle(null)
                setTitleMiddle(null)
                setPercent(state?.percent)
                setDivider(state?.divider ?: false)
                setWreath(false)
                setOrnament(false)
                setSubtitleLeft(state?.subtitleLeft)
                setSubtitleRight(state?.subtitleRight)
                setSubtitleBottom(state?.subtitleBottom)
                setTitleBottom(state?.titleBottom)
                setBottomRightImageUrl(state?.bottomRightImageUrl)
                setBottomLeftTextLine1(null)
                setBottomLeftTextLine2(null)
            }
            progressOrTrophy.setSelected("progress")
            nameView.text = state?.name
            targetView.text = state?.targetText
            summary.setTextOrHide(state?.summary)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val itemWidth = (resources.getDimensionPixelSize(R.dimen.check_item_width) * FontScaling.scale(resources.configuration.fontScale, 1.8f)).toInt()
        // Equal side padding of half the view width minus half an item width centres one item: w =
        // 1080 with itemWidth = 200 gives 440 px on each side.
        binding.checkItems.setPadding(w / 2 - itemWidth / 2, 0, w / 2 - itemWidth / 2, 0)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private val binding: ContractViews

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
