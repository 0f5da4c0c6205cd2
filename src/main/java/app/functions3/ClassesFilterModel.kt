/*
 * Builds the classes filter screen's state and outgoing app events from the app model and the
 * screen's events. Club rows and saved choices are replayed streams, and each screen event becomes
 * a function that edits the current Choices, applied in arrival order by a scan. A new saved value
 * or a screen start replaces the edited choices wholesale, discarding unsaved taps. Combining the
 * rows with the choices gives the state, while save sends three app events in sequence from the
 * latest choices.
 */
package app.functions3

import app.locations.LocationListStateOf
import app.mapping.AppModelOutput
import app.support.RxExtensions
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DEFAULT_FAVOURITES_SETTINGS
import com.talsatro.perfectgym.data.DbFavouritesSettings
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The classes filter's model: the clubs to choose from (favourites first, then nearest), checked as the saved
 * filter has them, and the favourite classes, clubs and trainers only items as the saved favourites settings have
 * them. The screen's taps change the choices shown; save keeps them (the favourites settings and the chosen
 * clubs) and opens the timetable; each start of the screen shows the saved choices again.
 */
object ClassesFilterModel {
    /** The choices the screen shows: the checked clubs and the favourites settings. */
    data class Choices(val clubIds: Set<Long>, val settings: DbFavouritesSettings)

    /**
     * Returns the screen state stream first and the app event stream second.
     */
    @Suppress("UNCHECKED_CAST")
    fun classesFilterModelImpl(appModel: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // The location is not needed: the clubs show without their distances until one arrives.
        val locationS = (appModel.locationS as Observable<Any>).map { ValueHolder<Any?>(it) }.startWithArray(ValueHolder(null))
        /**
         * Rows show only once the full list, units and favourite club have each emitted, since
         * combineLatest waits for every source.
         */
        val clubItemsS = RxExtensions.replayLatest(Observable.combineLatest(
            appModel.clubs.currentFullListS as Observable<Any>, locationS,
            appModel.unitsS as Observable<Any>, appModel.clubs.favouriteClubS as Observable<Any>, LocationListStateOf
        ).map { it.entries })
        // Until the member first saves them, no favourites settings are stored: the defaults stand for them.
        val savedS = RxExtensions.replayLatest(Observable.combineLatest(
            appModel.classes.currentFilterS as Observable<ClassesFilter>, (appModel.favourites.settingsS as Observable<DbFavouritesSettings>).startWith(DEFAULT_FAVOURITES_SETTINGS),
            BiFunction<ClassesFilter, DbFavouritesSettings, Choices> { filter, settings ->
                Choices(filter.selectedClubsIds.orEmpty().toSet(), settings)
            }).distinctUntilChanged())

        /**
         * Each event becomes a function from the current choices to new ones; saved-choice
         * emissions and screen starts ignore their input and reset to the saved choices.
         */
        val changes = Observable.mergeArray<(Choices) -> Choices>(
            savedS.map { saved -> { _: Choices -> saved } },
            events.ofType(ClassesRequestSource::class.java).withLatestFrom(savedS, BiFunction { _, saved -> { _: Choices -> saved } }),
            events.ofType(BiInvoker::class.java).map { tapped ->
                { choices: Choices ->
                    val ids = choices.clubIds
                    // A tap toggles the club: with ids {1, 2}, tapping 2 gives {1} and tapping 3
                    // gives {1, 2, 3}.
                    choices.copy(clubIds = if (tapped.clubId in ids) ids - tapped.clubId else ids + tapped.clubId)
                }
            },
            events.ofType(DateEvent::class.java).map { { choices: Choices -> choices.copy(clubIds = emptySet()) } },
            events.ofType(FilterEvent::class.java).withLatestFrom(clubItemsS, BiFunction { _, clubs ->
                { choices: Choices -> choices.copy(clubIds = clubs.map { it.id }.toSet()) }
            }),
            events.ofType(PasswordValidationSource::class.java).map { item ->
                { choices: Choices -> choices.copy(settings = choices.settings.copy(isFavouriteClassesEnabled = item.isChecked)) }
            },
            events.ofType(ApiFactoryFunction::class.java).map { item ->
                { choices: Choices -> choices.copy(settings = choices.settings.copy(isFavouriteClubsEnabled = item.isChecked)) }
            },
            events.ofType(BookingRequest::class.java).map { item ->
                { choices: Choices -> choices.copy(settings = choices.settings.copy(isFavouriteTrainersEnabled = item.isChecked)) }
            }
        )
        // The first change is always the saved choices, so the seed is never shown.
        val choicesS = RxExtensions.replayLatest(changes.scan(
            Choices(emptySet(), DEFAULT_FAVOURITES_SETTINGS),
            BiFunction<Choices, (Choices) -> Choices, Choices> { choices, change -> change(choices) }
        ).skip(1))

        /**
         * Rows are checked by membership in clubIds, and the all-selected flag is true for an
         * empty club list because all holds over nothing; ids of clubs no longer listed stay in
         * the set and are still saved.
         */
        val state = Observable.combineLatest(clubItemsS, choicesS, BiFunction<List<com.talsatro.perfectgym.data.ClubItem>, Choices, ActivitiesOutput> { clubs, choices ->
            ActivitiesOutput(
                clubs.map { ClassesFilterClubItem(it.id, it.name, it.address, it.distanceFormatted, it.id in choices.clubIds, it.isFavourite) },
                clubs.all { it.id in choices.clubIds },
                choices.settings.isFavouriteClassesEnabled,
                choices.settings.isFavouriteClubsEnabled,
                choices.settings.isFavouriteTrainersEnabled
            )
        })
        /**
         * withLatestFrom drops a save tap that arrives before any choices exist; otherwise the
         * favourites settings, the club ids sorted ascending and the timetable screen go out in
         * that order.
         */
        val appEvents = events.ofType(SaveFiltersClicked::class.java).withLatestFrom(choicesS, BiFunction<SaveFiltersClicked, Choices, Choices> { _, choices -> choices })
            .concatMap { choices ->
                Observable.just<AppEvent>(
                    AppEvent.User.Classes.SetFavouritesFilter(choices.settings),
                    AppEvent.User.SelectClubIdList(choices.clubIds.sorted()),
                    AppEvent.User.ChooseScreen(Screen.CLASSES)
                )
            }
        return state to appEvents
    }
}
