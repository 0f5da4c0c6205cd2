/*
 * Supplies the steps the perfect score screen model combines: the flag for the calculation change
 * dialog, the time left this month, the levels reached, the mapping of screen taps to app events,
 * and the assembly of PerfectScoreState2. Most inputs arrive untyped and are cast here, so a value
 * of the wrong type throws ClassCastException at that cast.
 */
package app.model

import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import ui.perfectscore.OpenAwardsClicked
import ui.perfectscore.PerfectScoreEvent
import ui.perfectscore.PerfectScoreInfo
import ui.perfectscore.PerfectScoreState2
import ui.perfectscore.RefreshClicked

// What perfectScoreModelImpl (PerfectScoreModelFactory.kt) reads from the perfect score output and
// hands on to the app model. A month score is this month's points (PerfectScoreAppOutput.currentMonthScore).

/** The stored perfect score settings. */
typealias SettingsValue = DbPerfectScoreSettings

/** The calculation change dialog shows until the member closes it once (the settings keep that). */
fun SettingsValue.canFreezePerfectScoreCard(time: Any?): Boolean = showChangeCalculationModal

/** The time left, at [time], to collect this month's points: up to the first day of the next month. */
fun Any?.daysLeft(time: Any?): Period {
    val today = LocalDate.ofInstant(time as Instant, ZoneId.systemDefault())
    // On the 20th of a 31-day month the period is 12 days. On the 1st it is one month and zero
    // days, so callers must read both fields.
    return Period.between(today, today.withDayOfMonth(1).plusMonths(1))
}

/** The points this month adds to the level's total. */
val Any?.progress: Int get() = this as Int

/** The levels whose monthly points this month's score reaches. */
fun Any?.level(levels: Any?): List<PerfectScoreLevelType> =
    (levels as List<*>).filterIsInstance<PerfectScoreLevelType>().filter { (this as Int) >= it.monthlyNeededPoints }

/** The app model's answers to the calculation change dialog: both buttons close it for good. */
object NavigationTarget {
    val FreezeCard = AppEvent.User.PerfectScore.ChangeSettings(false)
}

object DialogTarget {
    val NextLevel = AppEvent.User.PerfectScore.ChangeSettings(false)
}

/**
 * As a when expression this must cover every PerfectScoreEvent, so a new event type needs a branch
 * here.
 */
fun mapToPerfectScoreModelNavigation(event: PerfectScoreEvent): AppEvent = when (event) {
    RefreshClicked -> AppEvent.User.PerfectScore.Refresh
    OpenAwardsClicked -> AppEvent.User.PerfectScore.OpenAwards
}

/**
 * The info is not read: every tap opens the awards.
 */
fun mapToPerfectScoreMoreNavigation(info: PerfectScoreInfo): AppEvent = AppEvent.User.PerfectScore.OpenAwards

/**
 * The screen's state: the current level (the first one before any is held) and the next one up
 * the ladder, this month's points against the level's monthly need, the time left this month.
 */
fun createPerfectScoreModel(
    levels: Any?,
    level: Any?,
    currentMonthScore: Any?,
    monthScoreProgress: Any?,
    currentScoreLevel: Any?,
    freezeCardVisibility: Boolean,
    progress: Boolean,
    showProgress: Any?,
    units: Any?,
    daysLeft: Any?,
    termsOfService: String
): PerfectScoreState2 {
    val ladder = (levels as List<*>).filterIsInstance<PerfectScoreLevelType>()
    // With no level held, the ladder must be non-empty, or first() throws NoSuchElementException.
    val currentLevel = (level as ValueHolder<*>).value as PerfectScoreLevelType? ?: ladder.first()
    val timeLeft = daysLeft as Period
    // The next level is the one after the current one in the ladder: with three levels and the
    // current one at index 2, getOrNull(3) gives null at the top. The terms flag is set only for a
    // non-empty terms text.
    return PerfectScoreState2(
        currentMonthScore as Int,
        currentLevel.monthlyNeededPoints,
        monthScoreProgress as Int,
        timeLeft.days,
        timeLeft.months,
        currentLevel,
        ladder.getOrNull(ladder.indexOf(currentLevel) + 1),
        currentScoreLevel as List<*>,
        showProgress as Boolean,
        units as Boolean,
        progress,
        freezeCardVisibility,
        termsOfService.isNotEmpty()
    )
}
