/*
 * Turns the app's club, time, busy, feature, people-count and favourite-trainer streams into one
 * replayed state stream, and turns the screen's events into app events. Both come back as a state
 * and events pair. Inputs may arrive wrapped in ValueHolder, so every cast is preceded by unwrap.
 * The event path pairs each event with the latest club details, so events sent before the details
 * have emitted are dropped.
 */
package app.clubs.details

import app.mapping.AppModelOutput
import app.quanovio.DateUtils2
import app.refresh.ClubsRefresh
import app.support.ValueHolder
import app.support.replayLatest
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.clubs.details.tab.ClubContactsTabEvent
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.data.TrainerItem
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import selection.TrainerSelected
import java.time.Instant

/**
 * The club details screen's model: the chosen club's details with its trainers, the count of people in it and the
 * tabs that the member's company has (ClubDetailsState), and the screen's actions as the app's events.
 */
internal object ClubDetailsModel {
    @Suppress("UNCHECKED_CAST")
    fun clubDetailsModel(s: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // The details stream unwrapped, used only by the event path. A null value means no club is
        // shown.
        val detailsS = (s.clubs.selectedClubDetailsS as Observable<Any>).map { unwrap(it) as ClubDetails? }
        val featuresS = s.settings.featureSettingsS.map { settings ->
            (unwrap(settings) as? List<*>).orEmpty().mapNotNull {
                // A stored setting gives its feature name only when it is available. Dynamic
                // features pass through as they are, and anything else is dropped. If the list is
                // missing, there are no features, so the classes and instructors tabs are off.
                if (it is DbFeatureSetting) it.featureName.takeIf { _ -> it.isAvailable } else it as? DynamicFeature
            }
        }
        // combineLatest emits only after all six sources have emitted. Favourite trainers start
        // with an empty set so the state does not wait for them.
        val stateS = Observable.combineLatest(listOf(s.clubs.selectedClubDetailsS, s.currentTimeOneMinuteS, s.isBusyS,
                featuresS, s.clubs.peopleInClubsS, (s.trainers.favouriteTrainersS as Observable<Any>).startWith(Observable.just(emptySet<Long>())))
                as List<Observable<Any>>) { values ->
            val details = unwrap(values[0]) as ClubDetails?
            val features = values[3] as List<*>
            // The count of the club shown, when the who-is-in counts hold one for it.
            val peopleInClub = (unwrap(values[4]) as? List<*>).orEmpty().filterIsInstance<PeopleInClubCount>()
                .firstOrNull { it.clubId == details?.club?.id }?.peopleInClub
            // The values are read by position, so the order of the sources above must match these
            // indexes: 0 details, 1 time, 2 busy, 3 features, 4 counts, 5 favourites. The time is
            // reduced to its local date and formatted.
            ClubDetailsState(values[2] as Boolean, DynamicFeature.CLASSES in features, DynamicFeature.INSTRUCTORS in features,
                details, DateUtils2.formatDate(DateUtils2.toDateTime(values[1] as Instant).toLocalDate()), peopleInClub,
                // The shown club's trainers (its details carry them; the trainers state's club list follows the club
                // chosen for personal trainings) as rows, each marked when the member has it among the favourites.
                details?.trainers.orEmpty().map {
                    // A favourites value that is not a Set counts as empty, so no trainer is
                    // marked.
                    TrainerItem(it.id, it.displayName, it.photoUrl, it.position, it.id in (values[5] as? Set<*>).orEmpty())
                })
        }.replayLatest()
        // The favourite toggle and the route need the club shown when they are tapped.
        val actionS = events.withLatestFrom(detailsS.map { ValueHolder(it) }).concatMapIterable { (action, holder) ->
            val club = holder.value?.club
            // Each action gives at most one app event, and actions not listed here give none.
            when (action) {
                is Dial -> listOf(AppEvent.User.DialPhone(action.phoneNumber))
                is SendEmailAction -> listOf(AppEvent.User.SendEmail(action.email))
                is ShowClubUrlAction -> listOf(AppEvent.User.Clubs.OpenClubUrl(action.url))
                is ChoosePhoto -> listOf(AppEvent.User.Clubs.ChoosePhoto(action.photoUrl))
                is ChooseClubClasses -> listOf(AppEvent.User.Classes.ChooseClubClasses(action.classesTag, action.clubId))
                is TrainerSelected -> listOf(AppEvent.User.Trainers.ChooseTrainerDetails(action.trainerId))
                RefreshEvent -> listOf(AppEvent.User.Refresh(ClubsRefresh))
                ClubContactsTabEvent.ScheduleSection -> listOf(AppEvent.User.ChooseScreen(Screen.OPENING_HOURS))
                // The route and the favourite toggle give nothing while no club is shown, because
                // listOfNotNull drops the null.
                ClubContactsTabEvent.Route ->
                    listOfNotNull(club?.let { AppEvent.User.OpenMap(Location(it.latitude, it.longitude), true) })
                ListItem -> listOfNotNull(club?.let {
                    // When isFavourite is true the club is removed from favourites. When it is
                    // false or missing, the club is added, so each tap flips the state the details
                    // last reported.
                    if (holder.value?.isFavourite == true) AppEvent.User.Clubs.RemoveFromFavourites(it.id)
                    else AppEvent.User.Clubs.AddToFavourites(it.id)
                })
                else -> emptyList()
            }
        }
        return Pair(stateS, actionS)
    }

    /**
     * Removes one level of holder only. A plain value comes back unchanged, and null stays null.
     */
    private fun unwrap(value: Any?): Any? = if (value is ValueHolder<*>) value.value else value
}
