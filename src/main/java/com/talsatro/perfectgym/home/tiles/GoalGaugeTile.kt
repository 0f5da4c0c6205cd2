/*
 * A home tile that shows either progress toward a goal or a prompt to set one. The first init
 * block inflates the layout so the second can look up its views. accept casts the pushed item to
 * GoalProgressData, and bindData switches between the two layouts. Taps on the progress area and
 * on the set-goal button become TileEvent values merged into the tile's subject, exposed as
 * eventS.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.talsatro.perfectgym.data.GoalProgressData
import com.talsatro.perfectgym.widget.ProgressView
import com.talsatro.perfectgym.widget.SadButton
import com.perfectgym.perfectgymgo2.oktopus.R
import app.support.subscribeWith
import common.toSpanned
import app.model.AppProviders
import core.BindableView
import core.TileEvent
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import goals.GoalTileBinding
import streams.merge
import views.ViewFinder
import app.trainer3.throttledClicks

class GoalGaugeTile(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), BindableView {
    /**
     * This block must stay above the second init block, because Kotlin runs initializers in source
     * order and the view lookups need the inflated children.
     */
    init {
        inflate(context, R.layout.home_goal_tile, this)
    }

    private val eventSubject = EventSubject<Any>()
    private val binding: GoalTileBinding

    override fun accept(item: Any?) = bindData(item as GoalProgressData?)

    override val eventS: EventSource<Any> get() = eventSubject

    init {
        // Lookups whose results are discarded still check that the layout contains these views,
        // throwing at construction otherwise.
        findRequiredView<Guideline>(R.id.gaugeEndGuide)
        findRequiredView<Guideline>(R.id.gaugeStartGuide)
        val progressDescription = findRequiredView<TextView>(R.id.goalProgressDescription)
        val progressLayout = findRequiredView<ConstraintLayout>(R.id.goalProgressLayout)
        val percentText = findRequiredView<TextView>(R.id.goalProgressPercent)
        val titleText = findRequiredView<TextView>(R.id.goalProgressTitle)
        findRequiredView<TextView>(R.id.noGoalDescription)
        findRequiredView<ImageView>(R.id.noGoalImage)
        val noGoalLayout = findRequiredView<ConstraintLayout>(R.id.noGoalLayout)
        findRequiredView<TextView>(R.id.noGoalText)
        findRequiredView<FrameLayout>(R.id.progressLay)
        val progressView = findRequiredView<ProgressView>(R.id.progressView)
        val setGoalButton = findRequiredView<SadButton>(R.id.setGoalButton)
        binding = GoalTileBinding().also {
            it.progressDescription = progressDescription
            it.progressLayout = progressLayout
            it.percentText = percentText
            it.titleText = titleText
            it.noGoalLayout = noGoalLayout
            it.progressView = progressView
        }
        (progressLayout.throttledClicks().map { TileEvent.ProgressTilePressed } merge
                setGoalButton.throttledClicks().map { TileEvent.SetGoalButtonPressed }).subscribeWith(eventS)
    }

    private fun <T : View> findRequiredView(id: Int): T =
        ViewFinder.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A null item shows the no-goal layout and leaves the progress views with their previous
     * values. A non-null item shows progress: a progressPercent of 40 sets the gauge to 40 and
     * formats 40 into the percent template.
     */
    fun bindData(item: GoalProgressData?) {
        binding.run {
            progressLayout.visibility = if (item != null) View.VISIBLE else View.GONE
            noGoalLayout.visibility = if (item == null) View.VISIBLE else View.GONE

            item?.let {
                progressView.percent = it.progressPercent
                percentText.text = AppProviders.strings.getString(R.string.android_percent_template, it.progressPercent).toSpanned()
                titleText.text = it.progressTitle
                progressDescription.text = it.progressSubTitle
            }
        }
    }
}
