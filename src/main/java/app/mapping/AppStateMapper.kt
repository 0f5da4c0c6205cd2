/*
 * Maps one untyped input to a derived value, with the transformation fixed by the integer id given
 * at construction, so one class serves as many separate mapping functions. Each call casts the
 * input to the type its id expects, so any other type throws ClassCastException. Results include
 * booleans, extracted fields, commands, Option wrappers and a perfect score warning alert.
 */
package app.mapping

import app.quanovio.localDateAt
import app.quanovio.DateUtils2.toLocalDate
import app.model.AppProviders
import app.model.requests.Loaded
import app.model.requests.ClassResponse as Outcome
import app.model.requests.Outcomes
import app.model.requests.RequestSuccess as Success
import app.navigation2.ScreenGroups
import app.support.ActivityHolder
import app.support.ValueHolder as Option
import com.talsatro.perfectgym.appmodel.AppEvent as Event
import app.mapping.ShowAlert as Alert
import app.mapping.OpenBrowser as TextCommand
import app.support.TextChecks
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbPerfectScore
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import com.talsatro.perfectgym.data.EmptyResponse
import com.talsatro.perfectgym.data.PerfectScoreToSLink
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.Instant
import java.time.LocalDate
import java.time.Period

/**
 * Needed because generic casts, such as to List<RemoteAccountDetails>, cannot be checked at
 * runtime; only the outer type is verified.
 */
@Suppress("UNCHECKED_CAST")
class AppStateMapper(val id: Int) : (Any?) -> Any? {

  /**
   * Ids 0 to 28 have their own branches; every other id is treated as a trainer-details event and
   * yields its trainerId.
   */
  override fun invoke(value: Any?): Any? =
    when (id) {
      0 -> (value as Option<*>).value != null
      1 -> (value as List<RemoteAccountDetails>).any { it.isSelected }
      2 -> SaveFirebaseToken((value as AppEvent.System.NewFirebaseToken).token)
      3 -> (value as AppEvent.User.ChooseModule).module
      4 -> (value as AppEvent.System.LocationUpdate).location
      5 -> (value as AppEvent.System.NetworkStatusUpdate).isAvailable
      6 -> (value as Success<*>).value as String
      7 -> (value as String) == VerifyEmailGoApiDto.Action.ON_LINE_JOIN.action
      // Ids 8 and 16 only assert the input type and always return Unit.
      8 -> {
        value as String
        Unit
      }
      9 -> Option((value as ClassesFilter).selectedClubsIds)
      // Holders with a null value are dropped, so the result may be shorter than the input.
      10 -> (value as List<Option<*>>).mapNotNull { it.value as DbClub? }
      11 -> {
        val screen = (value as AppEvent.System.Lifecycle).screen
        // Groups are tested in the listed order, so a screen in several groups maps to the first
        // match; a screen in none gives UNKNOWN.
        when (screen) {
          in ScreenGroups.classes -> Module.CLASSES
          in ScreenGroups.discover -> Module.DISCOVER
          in ScreenGroups.home -> Module.HOME
          in ScreenGroups.personalTrainings -> Module.PERSONAL_TRAININGS
          in ScreenGroups.profile -> Module.PROFILE
          else -> Module.UNKNOWN
        }
      }
      // Any club with a null companyId throws here; distinct keeps first occurrences in input
      // order.
      12 -> (value as List<DbClub>).map { it.companyId!! }.distinct()
      13 -> {
        value as EmptyResponse
        Outcomes.unit
      }
      14 -> (value as Module) != Module.UNKNOWN
      15 -> localDateAt(value as Instant, AppProviders.timeProvider().zoneId)
      16 -> {
        value as Event
        Unit
      }
      // Failed outcomes and a null success value both become the empty string.
      17 -> ((value as Outcome) as? Success<*>)?.value as String? ?: ""
      18 -> {
        val text = value as String
        if (TextChecks.isValid(text)) Option(text) else Option(null)
      }
      19 -> TextCommand(value as String)
      20 -> Option(((value as Option<*>).value as RemoteAccountDetails?)?.remoteId)
      21 -> ((value as Loaded<*>).value as DbPerfectScore).points
      22 -> (value as Loaded<*>).value as List<*>
      23 -> {
        // Levels with a demotion date are dropped first; if none remain, the result is an empty
        // Option.
        val levels = value as List<DbPerfectScoreLevel>
        // Levels of the latest promotion month (yyyyMM), then the newest of them
        val latestMonth = levels
          .filter { it.demotionDate == null }
          .groupBy { level ->
            val date = toLocalDate(level.promotionDate)
            // Year Y and month M become Y*100+M, so keys sort by month across years, with December
            // of one year ranking below January of the next.
            date.year * 100 + date.monthValue
          }
          .toList()
          .maxByOrNull { it.first }
        Option((latestMonth?.second ?: emptyList()).maxByOrNull { it.timestamp })
      }
      24 -> value as Boolean
      25 -> Success((value as PerfectScoreToSLink).url)
      26 -> {
        val (date, level, points) = value as Triple<LocalDate?, DbPerfectScoreLevel, Int?>
        val pointsValue = points!!
        val day = date!!
        // Counts the days left until the month's last day; both ends fall in one month, so days
        // holds the whole gap. On day 20 of a 30-day month that is 10, inside the window; on day
        // 10 it is 20, outside it.
        val isEndOfMonth = Period.between(day, day.withDayOfMonth(day.lengthOfMonth())).days <= 14
        // With 100 monthly points needed, fewer than 50 points counts as below half.
        val isBelowHalf = pointsValue < level.type.monthlyNeededPoints / 2
        val isNotGreen = level.type != PerfectScoreLevelType.Green
        AppProviders.checkInitialized()
        // Falls back to the application context when no activity is current.
        val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        val alert = Alert(context.getString(R.string.android_perfect_score_target_warning))
        // The warning is returned only when all three conditions hold; otherwise the Option is
        // empty.
        Option(if (isBelowHalf && isEndOfMonth && isNotGreen) alert else null)
      }
      27 -> (value as Loaded<*>).value as DbPerfectScoreSettings
      28 -> {
        val (_, settings) = value as Pair<AppEvent.User.PerfectScore.ChangeSettings, DbPerfectScoreSettings>
        // The ChangeSettings event is ignored; only the stored settings are copied, with the modal flag
        // turned off.
        settings.copy(showChangeCalculationModal = false)
      }
      else -> (value as AppEvent.User.Trainers.PtChooseTrainerDetails).trainerId
    }
}
