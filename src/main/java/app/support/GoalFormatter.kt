/*
 * Builds localized goal text from a verb, an amount and a number of days, where the amount is a
 * distance in metric or imperial units or a count with a unit word. Plain strings come from
 * Translator through translated and translatedQuantity, while name and quantityName read Android
 * resources from the current activity or the application, and every lookup first calls
 * AppProviders.ensureInitialized(). Numbers use the locale from AppProviders.provideLocale. A
 * combination that no branch matches returns a "BAD: goal, type" string instead of throwing.
 */
package app.support

import android.content.Context
import androidx.core.text.HtmlCompat
import com.talsatro.perfectgym.data.DbGoalActivityType
import com.talsatro.perfectgym.data.DbTargetActivityGoal
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders
import java.text.NumberFormat
import java.util.Locale

object GoalFormatter {
    /**
     * distance is in meters; below 1 km or 1 mile it is shown in meters or yards, and above 9 the
     * decimal is dropped. The when has no else, so a new UnitSystem value needs a branch here.
     */
    fun formatDistance(distance: Double, unitSystem: UnitSystem): String =
        when (unitSystem) {
            UnitSystem.METRIC -> {
                val kilometers = distance / 1000
                // E.g. 850 gives "850" with the meters word, 1500 gives "1.5" km and 12400 gives
                // "12" km; exactly 9 km still prints "9.0".
                if (kilometers < 1.0) {
                    R.string.android_text_with_suffix_template.translated(
                        String.format(currentLocale(), "%.0f", distance),
                        R.string.glossary_meters.translated()
                    )
                } else {
                    val value = if (kilometers > 9.0) String.format(currentLocale(), "%.0f", kilometers)
                    else String.format(currentLocale(), "%.1f", kilometers)
                    R.string.android_text_with_suffix_template.translated(value, R.string.glossary_kilometers.translated())
                }
            }

            UnitSystem.IMPERIAL -> {
                // Meters per international mile; e.g. 800 m is 0.497 mi, which shows as 875 yards,
                // and 20000 m is 12.43 mi, which shows as "12".
                val miles = distance / 1609.344
                if (miles < 1.0) {
                    R.string.android_text_with_suffix_template.translated(
                        String.format(currentLocale(), "%.0f", miles * 1760),
                        R.string.glossary_yards.translated()
                    )
                } else {
                    val value = if (miles > 9.0) String.format(currentLocale(), "%.0f", miles)
                    else String.format(currentLocale(), "%.1f", miles)
                    R.string.android_text_with_suffix_template.translated(value, R.string.glossary_miles.translated())
                }
            }
        }

    /**
     * Fills the android_goal_target template with the verb from goalTypeName, the formatted
     * amount, the raw days number and the day word in the plural form that matches days.
     */
    fun formatGoal(
        targetActivityGoal: DbTargetActivityGoal,
        type: DbGoalActivityType?,
        count: Int,
        days: Int,
        units: Units
    ): String {
        val typeName = goalTypeName(targetActivityGoal, type)
        return R.string.android_goal_target.translated(
            typeName,
            formatGoalCount(targetActivityGoal, type, count, units),
            days,
            R.plurals.glossary_days.translatedQuantity(days)
        )
    }

    /**
     * count means meters for the three distance types and a plain count for all others; a null
     * type, or a DailyActivity goal that is neither calories nor steps, falls through to the BAD
     * string.
     */
    fun formatGoalCount(targetActivityGoal: DbTargetActivityGoal, type: DbGoalActivityType?, count: Int, units: Units): String =
        when {
            type in listOf(DbGoalActivityType.Running, DbGoalActivityType.Cycling, DbGoalActivityType.Swimming) ->
                formatDistance(count.toDouble(), units.length)

            type == DbGoalActivityType.ClubVisit ->
                asFormattedCount(count, R.plurals.glossary_times.quantityName(count))

            type == DbGoalActivityType.ClassVisit ->
                asFormattedCount(count, R.plurals.glossary_classes.quantityName(count))

            // The kcal text is parsed as HTML, so any tags or entities in it become plain text; it
            // is the only unit with no plural form.
            type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Calories ->
                asFormattedCount(count, R.string.glossary_kcal.name().asPlainText())

            type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Steps ->
                asFormattedCount(count, R.plurals.glossary_steps.quantityName(count))

            else -> "BAD: $targetActivityGoal, $type"
        }

    fun currentLocale(): Locale {
        return AppProviders.provideLocale.invoke()
    }

    /**
     * Uses the same branches as formatGoalCount, except that Unknown gives an empty verb.
     */
    private fun goalTypeName(targetActivityGoal: DbTargetActivityGoal, type: DbGoalActivityType?) =
        when {
            type == DbGoalActivityType.Running -> R.string.glossary_run.name()
            type == DbGoalActivityType.Cycling -> R.string.glossary_ride.name()
            type == DbGoalActivityType.ClubVisit -> R.string.glossary_visit_club.name()
            type == DbGoalActivityType.ClassVisit -> R.string.glossary_attend.name()
            type == DbGoalActivityType.Swimming -> R.string.glossary_swim.name()
            type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Calories ->
                R.string.glossary_burn.name()
            type == DbGoalActivityType.DailyActivity && targetActivityGoal == DbTargetActivityGoal.Steps ->
                R.string.glossary_walk.name()
            type == DbGoalActivityType.Unknown -> ""
            else -> "BAD: $targetActivityGoal, $type"
        }

    private fun Int.name(vararg args: Any): String {
        AppProviders.ensureInitialized()
        return applicationContext().getString(this, *args)
    }

    private fun Int.quantityName(quantity: Int, vararg args: Any): String {
        AppProviders.ensureInitialized()
        return applicationContext().resources.getQuantityString(this, quantity, *args)
    }

    private fun Int.translated(vararg args: Any?): String {
        AppProviders.ensureInitialized()
        return Translator.getFormattedString(this, null, *args)
    }

    private fun Int.translatedQuantity(quantity: Int): String {
        AppProviders.ensureInitialized()
        return Translator.getQuantityString(this, quantity)
    }

    /** The count in the app's locale followed by its unit, e.g. "1,200 steps". */
    private fun asFormattedCount(count: Int, unit: String): String =
        R.string.android_text_with_suffix_template.translated(NumberFormat.getIntegerInstance(currentLocale()).format(count), unit)

    private fun String.asPlainText(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    private fun applicationContext(): Context =
        ActivityHolder.currentActivity ?: AppProviders.provideApplication()
}
