/*
 * Shows the member's monthly score as a tile with a progress gauge, point count, level title and
 * motivation texts. The constructor inflates the layout, checks that every expected child view
 * exists and keeps six of them in binding. accept casts incoming state and hands it to bindState.
 * bindState hides the tile when there is no data or no level, and otherwise computes the
 * percentage of the monthly goal and fills the views. Clicks anywhere on the tile are throttled
 * and pushed into eventS.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.model.StateEventHub
import app.model.AppProviders as Translations
import com.talsatro.perfectgym.widget.ProgressView
import com.perfectgym.perfectgymgo2.oktopus.R
import common.RetrofitImpl
import events.EventSubject
import app.classes.HomeGaugeData
import app.support.Translator
import app.support.subscribeWith
import ui.ViewFinder
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import app.quanovio.PerfectScoreMotivation

class PerfectScoreTile : FrameLayout, StateEventHub {
    override val eventS = EventSubject<Any>()
    /**
     * Holds the root and five child views; bindState casts each member back to its concrete view
     * type before using it.
     */
    private val binding: RetrofitImpl

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's own root, which is later cast to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.home_perfect_score_tile, this, false)
        addView(view)

        // Every view of the layout has to be present, otherwise the tile cannot be built
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views whose result is discarded are looked up only so construction fails if the layout
        // lacks them.
        requireChild<Guideline>(R.id.gaugeEndGuide)
        requireChild<Guideline>(R.id.gaugeStartGuide)
        val motivationMessage = requireChild<TextView>(R.id.homePerfectScoreMotivationMessage)
        val motivationTitle = requireChild<TextView>(R.id.homePerfectScoreMotivationTitle)
        requireChild<TextView>(R.id.homePerfectScorePeriod)
        val points = requireChild<TextView>(R.id.homePerfectScorePoints)
        val progress = requireChild<ProgressView>(R.id.homePerfectScorePointsProgress)
        val monthPointsDescription = requireChild<TextView>(R.id.perfectScoreMonthPointsDescription)
        requireChild<TextView>(R.id.perfectScoreThisMonthPointsSuffix)
        requireChild<FrameLayout>(R.id.progressLay)
        val root = view as ConstraintLayout
        binding = RetrofitImpl(root, motivationMessage, motivationTitle, points, progress, monthPointsDescription)

        // Emits the raw throttled click values, not a mapped event.
        root.throttledClicks().subscribeWith(eventS)
    }

    override fun accept(state: Any?) {
        // A non-null state that is not HomeGaugeData throws ClassCastException here.
        bindState(state as HomeGaugeData?)
    }

    fun bindState(state: HomeGaugeData?) {
        val level = state?.level
        if (state == null || level == null) {
            visibility = View.GONE
            return
        }

        val scoreGoal = level.monthlyNeededPoints
        val score = state.points
        // Integer percentage, truncated and not capped: score 45 of goal 60 gives 75, and 70 of 60
        // gives 116. A goal of 0 yields 0 instead of dividing by zero.
        val percent = if (scoreGoal == 0) 0 else score * 100 / scoreGoal
        Translations.prepare()
        // The level name itself goes through the translator before being inserted into the level
        // title.
        val levelName = Translator.translate(level.levelName, null)

        (binding.progress as ProgressView).percent = percent
        (binding.progress as ProgressView).progressColorRes = level.color
        // Points are formatted through an integer string template, and the level title embeds the
        // translated level name.
        Translations.prepare()
        (binding.points as TextView).text = Translator.translate(R.string.android_integer_template, null, score)
        Translations.prepare()
        (binding.levelTitle as TextView).text = Translator.translate(R.string.android_perfect_score_in_level, null, levelName)
        (binding.motivationMessage as TextView).setTextOrHide(PerfectScoreMotivation.getMotivationTitle(score, scoreGoal))
        (binding.description as TextView).setTextOrHide(PerfectScoreMotivation.getMotivationDescription(score, scoreGoal))
    }
}
