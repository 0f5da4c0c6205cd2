/*
 * Lists the perfect score levels as Green, Bronze, Silver, Gold and Pro. Each level pairs color,
 * background, name, description and next-level text resources with a duration in months and a
 * monthly points target.
 */
package com.talsatro.perfectgym.profile.perfectscore

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Ordinals follow declaration order, from Green as 0 to Pro as 4, so reordering entries changes
 * both ordinal and values() order. monthlyNeededPoints defaults to 100, and since no entry passes
 * its own value, every level needs 100.
 */
enum class PerfectScoreLevelType(
    @ColorRes val color: Int,
    @DrawableRes val backgroundDrawable: Int,
    @StringRes val levelName: Int,
    val durationInMonths: Int,
    @StringRes val levelDescription: Int,
    @StringRes val nextLevelIncentive: Int,
    val monthlyNeededPoints: Int = 100
) {
    /**
     * The durationInMonths values are 1 for Green, 3 for Bronze and Silver, and 6 for Gold.
     */
    Green(
        R.color.perfectScoreLevelGreen,
        R.drawable.level_background_green,
        R.string.perfect_score_level_name_green,
        1,
        R.string.android_perfect_score_level_description_green,
        R.string.android_perfect_score_level_motivation_green
    ),
    Bronze(
        R.color.perfectScoreLevelBronze,
        R.drawable.level_background_bronze,
        R.string.perfect_score_level_name_bronze,
        3,
        R.string.android_perfect_score_level_description_bronze,
        R.string.android_perfect_score_level_motivation_bronze
    ),
    Silver(
        R.color.perfectScoreLevelSilver,
        R.drawable.level_background_silver,
        R.string.perfect_score_level_name_silver,
        3,
        R.string.android_perfect_score_level_description_silver,
        R.string.android_perfect_score_level_motivation_silver
    ),
    Gold(
        R.color.perfectScoreLevelGold,
        R.drawable.level_background_gold,
        R.string.perfect_score_level_name_gold,
        6,
        R.string.android_perfect_score_level_description_gold,
        R.string.android_perfect_score_level_motivation_gold
    ),
    /**
     * Pro has a durationInMonths of 0, the only entry without a positive count, so code that reads
     * durationInMonths must handle zero.
     */
    Pro(
        R.color.perfectScoreLevelPro,
        R.drawable.level_background_pro,
        R.string.perfect_score_level_name_pro,
        0,
        R.string.android_perfect_score_level_description_pro,
        R.string.android_perfect_score_level_motivation_pro
    )
}
