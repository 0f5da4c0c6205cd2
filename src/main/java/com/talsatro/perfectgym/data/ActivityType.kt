/*
 * Enumerates activity kinds, each pairing a string value with a display-name and icon resource,
 * plus two precomputed groupings built from them.
 */
package com.talsatro.perfectgym.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * value is the plain string form of the constant, while nameRes and icon are Android resource ids
 * for its label and drawable.
 */
enum class ActivityType(val value: String, @StringRes val nameRes: Int, @DrawableRes val icon: Int) {
    RUNNING("Running", R.string.glossary_activity_type_running, R.drawable.ic_trending_up),
    CYCLING("Cycling", R.string.glossary_activity_type_cycling, R.drawable.ic_bicycle),
    STEPS("Steps", R.string.glossary_activity_type_steps, R.drawable.ic_steps_rounded),
    CLUB_VISIT("ClubVisit", R.string.glossary_activity_type_club_visit, R.drawable.ic_location_home),
    CLASS_VISIT("ClassVisit", R.string.glossary_activity_type_class_visit, R.drawable.ic_calendar),
    SWIMMING("Swimming", R.string.glossary_activity_type_swimming, R.drawable.ic_swimmer),
    CALORIES("Calories", R.string.glossary_activity_type_calories, R.drawable.ic_kcal),
    DAILY_ACTIVITIES("DailyActivity", R.string.glossary_activity_type_daily_activity, R.drawable.ic_steps_rounded);

    companion object {
        /**
         * Only running and cycling are grouped as distance activities.
         */
        @JvmStatic
        val DISTANCE_ACTIVITY_TYPES = listOf(RUNNING, CYCLING)
        /**
         * Built once from values() in declaration order, so it holds string values rather than
         * enum constants.
         */
        @JvmStatic
        val SUPPORTED_ACTIVITIES = values().filter {
            // The when is used as a value without else, so every new constant must be decided
            // here; STEPS and CALORIES are excluded.
            when (it) {
                RUNNING -> true
                CYCLING -> true
                CLUB_VISIT -> true
                CLASS_VISIT -> true
                SWIMMING -> true
                DAILY_ACTIVITIES -> true
                STEPS -> false
                CALORIES -> false
            }
        }.map { it.value }
    }
}
