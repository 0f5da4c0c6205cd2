/*
 * Builds a fixed list of perfect score levels. On construction it inflates its layout, checks that
 * the required children exist, and appends one item for each PerfectScoreLevelType. Each item
 * shows the translated name, description and next-level text and gets a combined accessibility
 * label. The state passed in has nothing to show, and the event stream is an internal subject that
 * no code in this view writes to.
 */
package com.talsatro.perfectgym.profile.perfectscore.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.trainer3.ViewFinder
import app.trainer3.inflate
import app.trainer3.setAccessibilityLabel
import app.support.Translator
import rh.LevelsTabState
import app.model.StateEventHub
import app.model.ensureTranslations

class PerfectScoreLevelsView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), StateEventHub {

    /**
     * Returned as eventS, but no code in this view pushes anything into it.
     */
    private val events = EventSubject<Any>()

    init {
        val levels = PerfectScoreLevelType.entries.sortedBy { it.ordinal }
        inflate(R.layout.perfect_score_levels_view, true)
        val levelsList = requireChild<LinearLayout>(R.id.perfectScoreLevelsList)
        // Looked up only so that the view fails early, naming the resource, if the layout lacks
        // this child. The result is thrown away, and the same holds for the next three lookups.
        requireChild<View>(R.id.perfectScoreLevelsWarningBackground)
        requireChild<ImageView>(R.id.perfectScoreLevelsWarningImage)
        requireChild<TextView>(R.id.perfectScoreLevelsWarningMessage)
        requireChild<NestedScrollView>(R.id.scrollView)
        val inflater = LayoutInflater.from(context)
        levels.forEach {
            // Inflated with attachToRoot false so the layout params come from levelsList, while
            // the item itself is added by addView at the end of the loop.
            val itemView = inflater.inflate(R.layout.perfect_score_level_item, levelsList, false)
            itemView.requireChild<TextView>(R.id.perfectScoreItemSeeRanking)
            val description = itemView.requireChild<TextView>(R.id.perfectScoreLevelDescription)
            val itemName = itemView.requireChild<TextView>(R.id.perfectScoreLevelItemName)
            val nextLevel = itemView.requireChild<TextView>(R.id.perfectScoreLevelNextLevel)
            // The item layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val level = itemView as ConstraintLayout
            level.setBackgroundResource(it.backgroundDrawable)
            ensureTranslations()
            itemName.text = Translator.translate(it.levelName, null)
            ensureTranslations()
            description.text = Translator.translate(it.levelDescription, null)
            ensureTranslations()
            nextLevel.text = Translator.translate(it.nextLevelIncentive, null)
            ensureTranslations()
            val levelName = Translator.translate(it.levelName, null)
            ensureTranslations()
            val levelDescription = Translator.translate(it.levelDescription, null)
            ensureTranslations()
            // The spoken label joins the three translated texts with ". ", so a name, a
            // description and an incentive are read as "Name. Description. Incentive".
            level.setAccessibilityLabel(
                levelName + ". " + levelDescription + ". " + Translator.translate(it.nextLevelIncentive, null)
            )
            levelsList.addView(level)
        }
    }

    override fun accept(state: Any?) {
        // This tab has nothing to bind; the state is only type-checked.
        state as LevelsTabState?
    }

    override val eventS: EventSource<Any>
        get() = events
}

/**
 * Finds a descendant by id or throws NullPointerException with "Missing required view with ID: "
 * followed by the package-qualified id name. getResourceName itself throws if the id is not a
 * resource.
 */
private fun <T : View> View.requireChild(id: Int): T =
    ViewFinder.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
