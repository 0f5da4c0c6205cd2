/*
 * Holds one snapshot of the perfect score screen for PerfectScoreView.accept: isBusy drives the
 * refresh indicator, currentLevel's color tints the tabs, and three flags show the awards button
 * and the two dialogs.
 */
package ui.perfectscore

import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType

data class PerfectScoreState2(
        val currentMonthPoints: Int,
        val monthlyNeededPoints: Int,
        val totalLevelPoints: Int,
        val daysToNextLevel: Int,
        val monthsToNextLevel: Int,
        val currentLevel: PerfectScoreLevelType,
        val nextLevel: PerfectScoreLevelType?,
        val levels: List<*>,
        val isBusy: Boolean,
        val isNetworkAvailable: Boolean,
        val showPointsExplanation: Boolean,
        val showCalculationChangeDialog: Boolean,
        val isCheckAwardsButtonVisible: Boolean
) {
    /**
     * The generated text is replaced so it starts with State( rather than the class name. equals,
     * hashCode and copy stay generated over all thirteen properties.
     */
    override fun toString(): String =
        "State(currentMonthPoints=$currentMonthPoints, monthlyNeededPoints=$monthlyNeededPoints" +
            ", totalLevelPoints=$totalLevelPoints, daysToNextLevel=$daysToNextLevel" +
            ", monthsToNextLevel=$monthsToNextLevel, currentLevel=$currentLevel, nextLevel=$nextLevel" +
            ", levels=$levels, isBusy=$isBusy, isNetworkAvailable=$isNetworkAvailable" +
            ", showPointsExplanation=$showPointsExplanation, showCalculationChangeDialog=$showCalculationChangeDialog" +
            ", isCheckAwardsButtonVisible=$isCheckAwardsButtonVisible)"
}

/** The points tab reads the screen state under this name. */
typealias PerfectScoreState = PerfectScoreState2
