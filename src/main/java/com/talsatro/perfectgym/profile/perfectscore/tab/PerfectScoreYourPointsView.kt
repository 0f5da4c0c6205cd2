/*
 * Shows the user's points for the current month, their current level and what they still need for
 * the next level. The constructor inflates the layout and gathers the required children into a
 * BindingHolder. It also turns throttled clicks on the explanation button into
 * ExplanationClickEvent values pushed into the view's own event subject. Each accept call casts
 * the state and passes it to bindPoints. For a non-null state, bindPoints sets every bound view
 * again, so nothing carries over from the previous state.
 */
package com.talsatro.perfectgym.profile.perfectscore.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.talsatro.perfectgym.widget.ProgressView
import com.google.android.material.imageview.ShapeableImageView
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.BindingHolder
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.rx.operators.MappedObservable as ObservableMap
import app.quanovio.PerfectScoreMotivation
import app.trainer3.ViewFinder
import app.trainer3.inflate
import app.trainer3.setAccessibilityLabel
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import ui.perfectscore.PerfectScoreState
import app.support.Translator
import app.support.subscribeWith
import app.model.StateEventHub
import app.model.ensureTranslations

class PerfectScoreYourPointsView(
    context: Context, attrs: AttributeSet?
) : NestedScrollView(context, attrs), StateEventHub {

    /**
     * Declared before init so it already exists when init subscribes the click stream to eventS,
     * which returns this subject.
     */
    private val events = EventSubject<Any>()

    private val binding: BindingHolder

    init {
        inflate(R.layout.perfect_score_your_points_view, true)
        // Stretches the scroll view's single child to the viewport height when the content is
        // shorter than the viewport.
        isFillViewport = true
        val checkRankingBackground = requireChild<View>(R.id.perfectScoreCheckRankingBackground)
        val currentMonthPoints = requireChild<TextView>(R.id.perfectScoreCurrentMonthPoints)
        val explanationButton = requireChild<ShapeableImageView>(R.id.perfectScoreExplanationButton)
        val monthPointsDescription = requireChild<TextView>(R.id.perfectScoreMonthPointsDescription)
        // Checked only to confirm it is present; like the suffix lookup below, the result is not
        // kept.
        requireChild<TextView>(R.id.perfectScoreMonthPointsPeriod)
        val motivationMessage = requireChild<TextView>(R.id.perfectScoreMotivationMessage)
        val motivationTitle = requireChild<TextView>(R.id.perfectScoreMotivationTitle)
        val nextLevelText = requireChild<TextView>(R.id.perfectScoreNextLevelText)
        val pointsProgress = requireChild<ProgressView>(R.id.perfectScorePointsProgress)
        requireChild<TextView>(R.id.perfectScoreThisMonthPointsSuffix)
        val totalLevelPoints = requireChild<TextView>(R.id.perfectScoreTotalLevelPointsText)
        // bindPoints reads these views back through the holder's properties and casts each one.
        // Each property must therefore hold a view of the cast type, or that cast throws
        // ClassCastException.
        binding = BindingHolder(
            checkRankingBackground,
            currentMonthPoints,
            explanationButton,
            monthPointsDescription,
            motivationMessage,
            motivationTitle,
            nextLevelText,
            pointsProgress,
            totalLevelPoints
        )
        // Each throttled click on the explanation button becomes an ExplanationClickEvent pushed
        // into eventS for whoever observes this view.
        ObservableMap(explanationButton.throttledClicks(), PerfectScoreViewEvent::ExplanationClickEvent, 3)
            .subscribeWith(eventS)
    }

    override fun accept(state: Any?) {
        // A non-null state of any other type throws ClassCastException here, while null reaches
        // bindPoints and is ignored.
        bindPoints(state as PerfectScoreState?)
    }

    fun bindPoints(state: PerfectScoreState?) {
        // With a null state, every view keeps whatever it showed from the last bind.
        if (state == null) {
            return
        }
        val monthlyNeededPoints = state.monthlyNeededPoints
        val currentMonthPoints = state.currentMonthPoints
        val currentLevel = state.currentLevel
        ensureTranslations()
        val levelName = Translator.translate(currentLevel.levelName, null)
        // The percentage of the monthly target reached: 45 of 60 needed points gives 4500 / 60 =
        // 75. The same value sets the progress bar and serves as the plural count in the spoken
        // label.
        val currentMonthPointsInPercent = currentMonthPoints * 100 / monthlyNeededPoints
        val progress = binding.activity as ProgressView
        progress.percent = currentMonthPointsInPercent
        progress.progressColorRes = currentLevel.color
        ensureTranslations()
        (binding.savedState as TextView).text =
            Translator.translate(R.string.android_integer_template, null, currentMonthPoints)
        ensureTranslations()
        (binding.description as TextView).text =
            Translator.translate(R.string.android_perfect_score_in_level, null, levelName)
        ensureTranslations()
        val pointsText = Translator.translate(
            R.plurals.android_glossary_points,
            currentMonthPointsInPercent,
            currentMonthPointsInPercent
        )
        ensureTranslations()
        val inLevelText = Translator.translate(R.string.android_perfect_score_in_level, null, levelName)
        ensureTranslations()
        // The spoken label is the points phrase, the in-level phrase and the this-month phrase
        // joined by single spaces.
        progress.setAccessibilityLabel(
            pointsText + " " + inLevelText + " " +
                Translator.translate(R.string.android_perfect_score_points_this_month, null)
        )
        (binding.mapFragment as TextView).setTextOrHide(
            PerfectScoreMotivation.getMotivationTitle(currentMonthPoints, monthlyNeededPoints)
        )
        (binding.mapCallback as TextView).setTextOrHide(
            PerfectScoreMotivation.getMotivationDescription(currentMonthPoints, monthlyNeededPoints)
        )
        ensureTranslations()
        // The same translated level name as levelName above, fetched again for the
        // total-level-points text and used beside the level's background drawable.
        val currentLevelName = Translator.translate(currentLevel.levelName, null)
        (binding.pendingRequests as View).setBackgroundResource(currentLevel.backgroundDrawable)
        ensureTranslations()
        (binding.pendingListeners as TextView).text = Translator.translate(
            R.string.android_perfect_score_points_level_total,
            null,
            state.totalLevelPoints,
            currentLevelName
        )
        val readyCallback = binding.readyCallback as TextView
        val nextLevel = state.nextLevel
        val daysToNextLevel = state.daysToNextLevel
        val monthsToNextLevel = state.monthsToNextLevel
        // Stays null when there is no next level, so setTextOrHide below hides the incentive text.
        var incentive: String? = null
        if (nextLevel != null) {
            ensureTranslations()
            val nextLevelName = Translator.translate(nextLevel.levelName, null)
            ensureTranslations()
            val daysToNextLevelText =
                daysToNextLevel.toString() + " " + Translator.translate(R.plurals.glossary_days, daysToNextLevel)
            ensureTranslations()
            val monthsToNextLevelText =
                monthsToNextLevel.toString() + " " + Translator.translate(R.plurals.glossary_months, monthsToNextLevel)
            ensureTranslations()
            val and = Translator.translate(R.string.glossary_and, null)
            // With zero months, only the days phrase goes into the template. Otherwise months and
            // days are joined, so 2 months and 5 days becomes "2 <months word> <and word> 5 <days
            // word>" as the second template argument.
            if (monthsToNextLevel == 0) {
                ensureTranslations()
                incentive = Translator.translate(
                    R.string.android_perfect_score_next_level_incentive,
                    null,
                    nextLevelName,
                    daysToNextLevelText
                )
            } else {
                ensureTranslations()
                incentive = Translator.translate(
                    R.string.android_perfect_score_next_level_incentive,
                    null,
                    nextLevelName,
                    "$monthsToNextLevelText $and $daysToNextLevelText"
                )
            }
        }
        readyCallback.setTextOrHide(incentive)
        // Without a next level, ZERO is passed, and setBackgroundResource(0) removes the
        // background.
        readyCallback.setBackgroundResource(nextLevel?.backgroundDrawable ?: ZERO)
    }

    override val eventS: EventSource<Any>
        get() = events

    companion object {
        @JvmField
        val ZERO = 0
    }
}

/**
 * File-private lookup: returns the descendant with this id, or throws NullPointerException
 * carrying the resource name of the missing id.
 */
private fun <T : View> View.requireChild(id: Int): T =
    ViewFinder.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
