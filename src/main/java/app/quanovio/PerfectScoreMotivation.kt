/*
 * Maps progress toward a goal count to localized motivation strings. Both methods turn goalsDone
 * out of maxGoals into a whole percent, clamp negatives to 0 and pick from the same buckets, so a
 * title and a description for the same inputs always fall in the same band. Text is read through
 * the current activity when there is one, else through the application.
 */
package app.quanovio

import android.content.ContextWrapper
import app.model.AppProviders
import app.support.ActivityHolder
import com.perfectgym.perfectgymgo2.oktopus.R

object PerfectScoreMotivation {

    fun getMotivationTitle(goalsDone: Int, maxGoals: Int): String {
        // Integer division truncates, so 2 of 3 gives 66, and a maxGoals of zero or less gives 0
        // instead of dividing.
        val perfectScorePercent = if (maxGoals > 0) (goalsDone * 100) / maxGoals else 0

        val positivePercent = when {
            // A negative goalsDone would give a negative percent; it is treated as 0.
            perfectScorePercent < 0 -> 0
            else -> perfectScorePercent
        }

        // Values of 100 and above fall to else, so 4 of 4 and 5 of 4 both give the "more" string,
        // while 99 still uses the 100 string.
        val titleRes = when (positivePercent) {
            0 -> R.string.android_perfect_score_motivation_title_0
            in 1..25 -> R.string.android_perfect_score_motivation_title_25
            in 26..50 -> R.string.android_perfect_score_motivation_title_50
            in 51..75 -> R.string.android_perfect_score_motivation_title_75
            in 76..99 -> R.string.android_perfect_score_motivation_title_100
            else -> R.string.android_perfect_score_motivation_title_more
        }

        AppProviders.ensureInitialized()
        // The current activity is preferred, the application is the fallback.
        val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        return context.getString(titleRes)
    }

    fun getMotivationDescription(goalsDone: Int, maxGoals: Int): String? {
        val perfectScorePercent = if (maxGoals > 0) (goalsDone * 100) / maxGoals else 0

        val positivePercent = when {
            perfectScorePercent < 0 -> 0
            else -> perfectScorePercent
        }

        return when (positivePercent) {
            // Zero percent has no description, so callers get null here while the title still has
            // a 0 string.
            0 -> null
            in 1..25 -> {
                AppProviders.ensureInitialized()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                context.getString(R.string.android_perfect_score_motivation_description_25, goalsDone)
            }
            in 26..50 -> {
                AppProviders.ensureInitialized()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                context.getString(R.string.android_perfect_score_motivation_description_50)
            }
            in 51..75 -> {
                AppProviders.ensureInitialized()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                // The argument is the number of goals still left: 3 of 5 is 60 percent and formats
                // with 2.
                context.getString(R.string.android_perfect_score_motivation_description_75, maxGoals - goalsDone)
            }
            in 76..99 -> {
                AppProviders.ensureInitialized()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                context.getString(R.string.android_perfect_score_motivation_description_100, maxGoals - goalsDone)
            }
            else -> {
                AppProviders.ensureInitialized()
                val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                context.getString(R.string.android_perfect_score_motivation_description_more)
            }
        }
    }
}
