/*
 * Extension helpers that turn timeline activity data into display values: the activity type, the
 * start date, a localized text for each known stat type, and that stat's icon. Stat types are
 * matched by exact string, and unknown types give null from both formatStat and iconResFor.
 */
package app.quanovio

import app.activities.ActivityStatItem
import app.model.AppProviders
import app.support.TextFormatter
import app.support.formatDistance
import app.support.formattedValue
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.TimelineActivityDetails
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.UnitSystem
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.Duration
import java.time.LocalDate

/**
 * first throws NoSuchElementException when no entry has a matching value.
 */
fun TimelineActivityDetails.findActivityType(): ActivityType =
    ActivityType.entries.first { it.value == activityType }

fun TimelineActivityWithStats.getActivityDate(): LocalDate =
    activity.startDate.parseLocalDateTime().toLocalDate()

fun ActivityStatItem.formatStat(unitSystem: UnitSystem): String? = when {
    type == "Duration" -> {
        // The value holds whole seconds; a non-integer string makes toLong throw
        // NumberFormatException.
        val durationInSeconds = value.toLong()
        val duration = Duration.ofSeconds(durationInSeconds)
        val hours = duration.toHours()
        AppProviders.ensureInitialized()
        val h1 = hours.formattedValue(TextFormatter.getString(R.string.glossary_h, null))
        val minutes = duration.minusHours(hours).toMinutes()
        AppProviders.ensureInitialized()
        val m1 = minutes.formattedValue(TextFormatter.getString(R.string.glossary_min, null))
        val seconds = duration.minusHours(hours).minusMinutes(minutes).seconds
        AppProviders.ensureInitialized()
        val s1 = seconds.formattedValue(TextFormatter.getString(R.string.glossary_sec, null))
        // Hours show only when above zero, minutes always, and seconds only when above zero. For
        // example, 3725 s gives all three parts (1 h, 2 min, 5 s), while 120 s gives only the
        // minutes part.
        buildString {
            if (hours > 0) {
                append(h1)
                append(" ")
            }
            append(m1)
            if (seconds > 0) {
                append(" ")
                append(s1)
            }
        }
    }
    type == "Calories" -> {
        AppProviders.ensureInitialized()
        val suffix = TextFormatter.getString(R.string.glossary_kcal, null)
        AppProviders.ensureInitialized()
        TextFormatter.getString(R.string.android_text_with_suffix_template, null, value, suffix)
    }
    type == "Steps" || type == "ClubName" -> value
    // Distance text is parsed as a double, so non-numeric text throws.
    type == "Distance" -> value.toDouble().formatDistance(unitSystem)
    else -> null
}

fun ActivityStatItem.iconResFor(): Int? = when (type) {
    "Duration" -> R.drawable.ic_clock
    "Calories" -> R.drawable.ic_kcal
    "Steps" -> R.drawable.ic_steps
    "Distance", "ClubName" -> R.drawable.ic_distance
    else -> null
}
