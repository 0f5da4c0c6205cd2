/*
 * Each goal kind pairs the unit string sent to the server with a string resource for its display
 * name.
 */
package com.talsatro.perfectgym.data

import androidx.annotation.StringRes
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * The kind of goal picked in the goal wizard; value is the goal's unit sent to the server.
 */
enum class GoalType(val value: String, @StringRes val nameRes: Int) {
    DISTANCE("Distance", R.string.glossary_goal_type_distance),
    CALORIES("Calories", R.string.glossary_goal_type_calories),
    STEPS("Steps", R.string.glossary_goal_type_steps),
    /**
     * CLUB_VISIT sends "Count", not a word matching the constant's name.
     */
    CLUB_VISIT("Count", R.string.glossary_goal_type_club_visit)
}
