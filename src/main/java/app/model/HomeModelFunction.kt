/*
 * Builds the home screen. Eighteen app model outputs are each unwrapped from holders and started
 * empty, then combined into one replayed State. Each screen event is mapped by HomeEventMapper
 * against the latest state. The helpers turn raw values into the State's feature flags, goal tile,
 * rating item and home club hours. homeState reads the parts by position, so the list order and
 * its indexes must change together.
 */
package app.model

import app.mapping.AppModelOutput
import app.clubs.details.formatHours
import app.quanovio.ClassTagMapper
import app.quanovio.DateUtils2
import app.quanovio.parseDayOfWeek
import app.support.GoalFormatter
import app.support.RxExtensions
import app.support.ValueHolder
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.CompanyItem
import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.data.DbBanner
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.GoalProgressData
import com.talsatro.perfectgym.data.GoalStatus
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.HomeClubInfo
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.data.RatingItem
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import home.State
import io.reactivex.Observable
import mapping.HomeEventMapper
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime

/** The home screen's model, under the shape the other screens' model functions have. */
val HomeModelFunction = ::homeModel

/**
 * The home screen's state from the app model's outputs (a part that has not answered yet counts as
 * empty), and the app events that the screen's taps become.
 */
fun homeModel(s: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    // Every part starts with an empty holder, so combineLatest emits a first State at once, with
    // all parts null, and then again on each change of any part.
    val parts: List<Observable<ValueHolder<Any?>>> = listOf(
        s.settings.featureSettingsS,
        s.banner.bannerS,
        s.account.activeRemoteAccountsS,
        s.account.selectedRemoteAccountS,
        s.goals.goalS,
        s.homeClub.homeClubInfoS,
        s.notifications.newNotificationsS,
        s.perfectScore.currentMonthScore,
        s.perfectScore.currentLevelS,
        s.rateClass.classesToRate,
        s.classes.upcomingClassesS,
        s.bookedPt.upcomingBookedTrainingS,
        s.settings.classReminderDialogSettingsS,
        s.isBusyS,
        s.clubs.peopleInClubsS,
        s.currentTimeOneMinuteS,
        s.inAppUpdateAppOutput.shouldCheckForInAppUpdate,
        s.unitsS
    ).map { part -> part.map { ValueHolder(unwrap(it)) }.startWith(ValueHolder(null)) }

    // Replayed because appEventS also reads the state through withLatestFrom.
    val stateS = RxExtensions.replayLatest(Observable.combineLatest(parts) { values ->
        homeState(values.map { (it as ValueHolder<*>).value })
    })
    // HomeEventMapper.map may return null. The holder carries that null past the lambda, which
    // RxJava could not emit bare, so the filter can drop it.
    val appEventS = events.withLatestFrom(stateS) { event, state -> ValueHolder(HomeEventMapper.map(event, state)) }
        .filter { it.value != null }
        .map { it.value!! }
    return Pair(stateS, appEventS)
}

/**
 * An output that is itself a holder gives its content, possibly null; other values pass through.
 */
private fun unwrap(value: Any?): Any? = if (value is ValueHolder<*>) value.value else value

private fun homeState(values: List<Any?>): State {
    // A feature counts when it comes as a DynamicFeature, or as a DbFeatureSetting with
    // isAvailable set. Anything else, or a missing list, adds nothing.
    val features = (values[0] as? List<*>).orEmpty().mapNotNull {
        when (it) {
            is DynamicFeature -> it
            is DbFeatureSetting -> it.featureName.takeIf { _ -> it.isAvailable }
            else -> null
        }
    }.toSet()
    // Values of the wrong type, including parts still empty at the start, become null or empty
    // through as? rather than throwing.
    val companies = (values[2] as? List<*>).orEmpty().filterIsInstance<RemoteAccountDetails>()
    val selectedCompany = values[3] as? RemoteAccountDetails
    val perfectScoreLevel = values[8] as? PerfectScoreLevelType
    return State(
        checkInGenerateQrCodeEnabled = DynamicFeature.MOBILE_CHECK_IN_GENERATE_QR_CODE in features,
        checkInScanQrCodeEnabled = DynamicFeature.MOBILE_CHECK_IN_SCAN_QR_CODE in features,
        classesEnabled = DynamicFeature.CLASSES in features,
        classRatingEnabled = DynamicFeature.CLASSES_RATINGS in features,
        coursesBookingEnabled = DynamicFeature.COURSES in features,
        facilityBookingEnabled = DynamicFeature.FACILITY_BOOKING in features,
        goalEnabled = DynamicFeature.GOALS in features,
        perfectScoreEnabled = DynamicFeature.PERFECT_SCORE in features,
        personalTrainingsEnabled = DynamicFeature.PERSONAL_TRAININGS in features,
        productPaymentsEnabled = DynamicFeature.PAYMENTS_PRODUCTS in features,
        referralsEnabled = DynamicFeature.REFERRALS in features,
        bannerUrl = (values[1] as? DbBanner)?.photoUrl,
        companiesItems = companies.map { CompanyItem(it.id, it.companyName, it.companyPhotoUrl, it.companyClubs) },
        goalProgress = goalProgress(values[4] as? GoalWithProgresses, values[17] as? Units),
        homeClubInfo = homeClubInfo(values[5] as? ClubDetails, values[14], values[15]),
        newNotifications = values[6] as? Int ?: 0,
        perfectScore = values[7] as? Int ?: 0,
        perfectScoreLevelType = perfectScoreLevel,
        ratingItem = ratingItem((values[9] as? List<*>).orEmpty(), DynamicFeature.CLASSES_RATINGS in features),
        selectedCompanyName = selectedCompany?.companyName,
        selectedCompanyPhotoUrl = selectedCompany?.companyPhotoUrl,
        shouldShowClassesReminderPermissionDialog = values[12] as? Boolean ?: false,
        // The app model has been asked to check for an update (home opened).
        shouldStartInAppUpdateFlow = values[16] != null,
        upcomingClasses = (values[10] as? List<*>).orEmpty().filterNotNull(),
        upcomingPersonalTrainings = (values[11] as? List<*>).orEmpty().filterNotNull(),
        isInProgress = values[13] as? Boolean ?: false
    )
}

/**
 * The goal tile's data from the latest stored goal (the goals' goalS holds it with its progresses), as the goal screen
 * reads it: the active goal's latest progress against its target; none once the goal has ended.
 */
private fun goalProgress(goalWithProgresses: GoalWithProgresses?, units: Units?): GoalProgressData? {
    // Only an active goal gets a tile; no goal, a non-active status, or units not yet known all
    // give null.
    val goal = goalWithProgresses?.goal?.takeIf { it.status == GoalStatus.Active } ?: return null
    // Progress is the activity value of the highest iteration, or 0 when there are no progresses.
    val progress = goalWithProgresses.progresses.maxByOrNull { it.iteration }?.activityValue ?: 0
    val target = GoalFormatter.formatGoal(goal.targetActivityGoal, goal.activityType, goal.targetValue, 7, units ?: return null)
    // The percent is progress × 100 / target, truncated: 37 of 50 gives 74, and past the target it
    // goes above 100. A target of 0 divides as doubles, so toInt gives Int.MAX_VALUE, or 0 when
    // progress is 0 too.
    return GoalProgressData((progress * 100.0 / goal.targetValue).toInt(), goal.name, "$target \ud83d\udcaa")
}

/**
 * The classes tile's item: the tags of the visits the member has not rated, and the latest visit's start and club;
 * none while class ratings are off.
 */
private fun ratingItem(visits: List<*>, isEnabled: Boolean): RatingItem? {
                var rating: RatingItem? = null
                if (isEnabled) {
                    // Each visit adds its tag, so repeated tags stay repeated.
                    val tags = visits.map { ClassTagMapper.fromValue((it as DbClassesVisit).classTagType) }
                    // Latest visit by start date; the first one wins on equal dates.
                    val lastVisit = visits.map {
                        val visit = it as DbClassesVisit
                        // startDate must parse as a zoned date-time; otherwise the parse throws
                        // inside the combiner and the state stream errors.
                        Pair(ZonedDateTime.parse(visit.startDate).toInstant(), visit.clubName)
                    }.maxByOrNull { it.first }
                    // With ratings on but no visits, the item still exists, with empty tags and a
                    // null start and club.
                    rating = RatingItem(tags, lastVisit?.first, lastVisit?.second)
                }
                return rating
}

/**
 * The home club tile's info from the home club's details at [now]: today's opening times (an exception that covers
 * the day wins over the week's hours), or tomorrow's once today's are over, whether it is open and the people in it.
 */
private fun homeClubInfo(details: ClubDetails?, people: Any?, now: Any?): HomeClubInfo? {
    // No home club details means no tile; the time falls back to the device clock until
    // currentTimeOneMinuteS gives an Instant.
    val club = details?.club ?: return null
    val time = DateUtils2.toDateTime(now as? Instant ?: Instant.now())
    fun dateOf(value: String) = DateUtils2.toDateTime(ZonedDateTime.parse(value).toInstant()).toLocalDate()
    // The day's opening times as (from, until); none when the club is closed that day.
    fun hours(day: LocalDate): List<Pair<String, String>> {
        // The first exception whose date range covers the day wins, with both ends included. A
        // closed exception, or one missing either time, gives no hours for that day.
        val exception = details.openingHoursExceptions.firstOrNull { day in dateOf(it.dateFrom)..dateOf(it.dateUntil) }
        if (exception != null) return listOfNotNull(exception.takeIf { !it.isClosed && it.openFrom != null && it.openUntil != null }
            ?.let { it.openFrom!! to it.openUntil!! })
        // Example: rows for 14:00-20:00 and 06:00-12:00 on the day become [(06:00, 12:00), (14:00,
        // 20:00)], and a 24/7 row becomes 00:00-23:59.
        return details.openingHours.filter { it.dayOfWeekOrHoliday.parseDayOfWeek() == day.dayOfWeek && !it.isClosed }
            .mapNotNull { if (it.isOpen247) "00:00" to "23:59" else if (it.openFrom != null && it.openUntil != null) it.openFrom to it.openUntil else null }
            .sortedBy { LocalTime.parse(it.first) }
    }
    val today = hours(time.toLocalDate())
    val clock = time.toLocalTime()
    // Open means the start is included and the end excluded, so at 12:00 with 06:00-12:00 the club
    // counts as closed.
    val isOpenNow = today.any { (from, until) -> clock >= LocalTime.parse(from) && clock < LocalTime.parse(until) }
    // The fifth argument is true when the club is closed and no range starts later today, e.g. at
    // 21:00 with 06:00-12:00 and 14:00-20:00. The people figure is this club's count, or null when
    // there is none.
    return HomeClubInfo(club.id, club.name,
        (people as? List<*>).orEmpty().filterIsInstance<PeopleInClubCount>().firstOrNull { it.clubId == club.id }?.peopleInClub,
        isOpenNow, !isOpenNow && today.none { clock < LocalTime.parse(it.first) },
        today.map { formatHours(it.first, it.second, false, false) },
        hours(time.toLocalDate().plusDays(1)).map { formatHours(it.first, it.second, false, false) }, details.limit?.limit)
}
