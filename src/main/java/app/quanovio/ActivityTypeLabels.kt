/*
 * Turns an activity statistic's type code into a label for display, looking up one string resource
 * per known code through localizedString.
 */
package app.quanovio

import app.activities.ActivityStatItem
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Codes match exactly and case-sensitively, so "steps" or any unlisted code gives null.
 */
fun ActivityStatItem.getActivityTypeName(): String? {
    when (type) {
        "Duration" -> {
            return localizedString(R.string.android_activities_details_duration_type)
        }
        "Calories" -> {
            return localizedString(R.string.android_activities_details_calories_type)
        }
        "Steps" -> {
            return localizedString(R.string.android_activities_details_steps_type)
        }
        "Distance" -> {
            return localizedString(R.string.glossary_distance)
        }
        "ClubName" -> {
            return localizedString(R.string.android_activities_details_club_name_type)
        }
        else -> {
            return null
        }
    }
}
