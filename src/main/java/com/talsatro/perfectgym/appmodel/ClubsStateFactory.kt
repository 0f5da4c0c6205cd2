/*
 * Builds the clubs screen state from the club, favourite, company, location and feature streams
 * and from the club services. The club lists are filtered to visible companies, then narrowed to
 * favourites or sorted by distance, and the filter type the user chooses picks which list each
 * output shows. Adding or removing a favourite calls a service with the latest token; each
 * success, like each location update, triggers a clubs refresh. Club details, home club details,
 * who-is-in visitors and the chosen photo come from user events. Failures, filter switches,
 * browser commands and location commands are merged into one command stream.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.PerfectGymApiBridge as ClubRequest
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import util.distinctValues as distinctItems
import app.support.filterByLatest as filterEnabled
import app.support.materializeOnSignal as filterPresent
import app.support.replayLatest as replayLast
import extensions.resetOn
import app.support.publishLatest as shareEvents
import extensions.startWithNone
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Optional
import app.mapping.ApiCallAdapter
import models.ClubsAppModel
import app.mapping.ClubsAppOutput
import app.mapping.ClubDetailsMappers
import app.mapping.PerfectGymApiBridge
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.Failure
import app.model.requests.Success
import app.mapping.FailureToErrorMapper
import app.mapping.OpenBrowser
import app.mapping.SwitchState
import app.model.requests.ClassResponse
import app.refresh.ClubsRefresh
import app.refresh.WhoIsInHomeClubRefresh
import app.support.DateConstants
import app.support.Identifiable
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFavouriteClub
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.distanceTo
import java.time.Instant
import refresh.HomeRefresh
import app.mapping.EventLambdas
import app.mapping.RegisterGeofenceEvents
import com.talsatro.perfectgym.util.LifecycleCallbackType
import app.mapping.AppEventMapper
import app.mapping.PairMapFunction
import com.talsatro.perfectgym.util.Permission

object ClubsStateFactory {

    /**
     * Sends each club id, together with the latest token, to the service on scheduler. A result is
     * wrapped in ContractEntry and an error in CodedFailure, and the outcomes are split by type
     * into successes and failures. Ids that arrive before any token are dropped by withLatestFrom,
     * and flatMap lets overlapping requests all finish.
     */
    fun toFavouriteClubsStreams(
        clubIdS: Observable<Long>,
        tokenS: Observable<String>,
        clubsService: ClubRequest,
        scheduler: Scheduler
    ): Pair<Observable<ContractEntry<*>>, Observable<CodedFailure>> {
        // onErrorReturn turns a failed call into a value, so one failure does not end the stream
        // and later ids are still sent.
        val responseS = clubIdS
            .withLatestFrom(tokenS) { clubId, token -> clubId to token }
            .flatMap { (clubId, token) -> (clubsService(token, clubId) as Single<*>).map<ClassResponse> { ContractEntry(it) }.onErrorReturn { CodedFailure(it) }.toObservable().subscribeOn(scheduler) }
            .replayLast()
        return responseS.ofType(ContractEntry::class.java) to responseS.ofType(CodedFailure::class.java)
    }

    fun createClubsState(
        userEvents: Observable<AppEvent>,
        dataRepo: DataRepo,
        tokenS: Observable<*>,
        locationS: Observable<*>,
        selectedRemoteAccountS: Observable<*>,
        closeClubDetailsS: Observable<*>,
        homeClubRefreshS: Observable<*>,
        featureSettingsS: Observable<*>,
        logoutS: Observable<*>,
        visibleCompaniesS: Observable<*>,
        clubsS: Observable<*>,
        visibleClubsS: Observable<*>,
        classesService: ApiCallAdapter,
        favouriteClubsS: Observable<*>,
        add: PerfectGymApiBridge,
        removeS: PerfectGymApiBridge,
        type: NorsaLiaType?,
        scheduler: Scheduler
    ): ClubsAppModel {
        // The app model hands every stream on untyped; these are the types the token, location, account, feature,
        // company and database streams carry.
        @Suppress("UNCHECKED_CAST") val tokenS = tokenS as Observable<ValueHolder<String?>>
        @Suppress("UNCHECKED_CAST") val locationS = locationS as Observable<Location>
        @Suppress("UNCHECKED_CAST") val selectedRemoteAccountS = selectedRemoteAccountS as Observable<ValueHolder<RemoteAccountDetails?>>
        @Suppress("UNCHECKED_CAST") val featureSettingsS = featureSettingsS as Observable<List<*>>
        @Suppress("UNCHECKED_CAST") val visibleCompaniesS = visibleCompaniesS as Observable<List<Identifiable>>
        @Suppress("UNCHECKED_CAST") val clubsS = clubsS as Observable<List<DbClub>>
        @Suppress("UNCHECKED_CAST") val visibleClubsS = visibleClubsS as Observable<List<DbClub>>
        @Suppress("UNCHECKED_CAST") val favouriteClubsS = favouriteClubsS as Observable<List<DbFavouriteClub>>
        val clubsEventS = userEvents.ofType(AppEvent.User.Clubs::class.java)
        val addToFavouritesS = userEvents.ofType(AppEvent.User.Clubs.AddToFavourites::class.java)
            .map { it.clubId }
            .shareEvents()
        val deleteFromFavouritesS = userEvents.ofType(AppEvent.User.Clubs.RemoveFromFavourites::class.java)
            .map { it.clubId }
            .shareEvents()
        // No favourite request is sent until a token is present, because each path pairs ids only
        // with present tokens.
        val (addedToFavouritesS, addFavouritesErrorS) =
            toFavouriteClubsStreams(addToFavouritesS, tokenS.filterPresent(), add, scheduler)
        val (deletedFromFavouritesS, removeFromFavouritesErrorS) =
            toFavouriteClubsStreams(deleteFromFavouritesS, tokenS.filterPresent(), removeS, scheduler)
        // clubsRefreshS drives fetchClubs. It fires on a clubs refresh event, on every location
        // update and after every successful favourite add or removal, so a changed favourite shows
        // up without a manual refresh.
        val clubsRefreshS = Observable.merge(
            userEvents.ofType(AppEvent.User.Refresh::class.java)
                .filter { it.type == ClubsRefresh }
                .cast(AppEvent.User.Refresh::class.java),
            locationS,
            addedToFavouritesS,
            deletedFromFavouritesS
        ).map { }.shareEvents()
        // The who-is-in feature counts as enabled when any DbFeatureSetting for CLUB_WHO_IS_IN is
        // available. It starts disabled until settings arrive, and only actual changes are passed
        // on.
        val whoIsInHomeClubEnabledS = featureSettingsS
            .map { settings -> settings.any { it is DbFeatureSetting && it.featureName == DynamicFeature.CLUB_WHO_IS_IN && it.isAvailable } }
            .startWith(false)
            .distinctUntilChanged()
        // Home club refreshes only pass while the feature is enabled
        val whoIsInHomeClubRefreshS = Observable.merge(
            userEvents.ofType(AppEvent.User.Refresh::class.java)
                .filter { it.type == HomeRefresh }
                .cast(AppEvent.User.Refresh::class.java),
            userEvents.ofType(AppEvent.User.Refresh::class.java)
                .filter { it.type == WhoIsInHomeClubRefresh }
                .cast(AppEvent.User.Refresh::class.java),
            clubsRefreshS,
            homeClubRefreshS.map { }
        ).filterEnabled(whoIsInHomeClubEnabledS)
        // Only successful who-is-in results pass on, reduced to their data.
        val whoIsInHomeClubS = dataRepo.fetchWhoIsInHomeClub(tokenS, whoIsInHomeClubRefreshS.map { }.shareEvents())
            .streamS
            .ofType(Success::class.java)
            .map { it.data }
        // Visitors are shown only while the feature is enabled, so turning it off empties the list
        // at once even though the last data is still held. Both inputs start with a value, so a
        // list is emitted right away.
        val whoIsInHomeClubDataS = Observable.combineLatest(
            whoIsInHomeClubS.startWithArray(emptyList<Any>()).replayLast(),
            whoIsInHomeClubEnabledS
        ) { visitors, enabled -> if (enabled) visitors else emptyList<Any>() }
            .startWithArray(emptyList<Any>())
            .replayLast()
        // The clubs fetch runs on the selected account's company id and remote id, and on
        // clubsRefreshS. Its stream feeds only the error merge, because the club lists come from
        // the database streams.
        val clubsResponseS = dataRepo.fetchClubs(
            tokenS,
            selectedRemoteAccountS.filterPresent().map { it.companyId },
            selectedRemoteAccountS.map { account -> ValueHolder(account.value?.remoteId) }.replayLast(),
            clubsRefreshS
        ).streamS
        val visibleCompanyIdsS = visibleCompaniesS
            .map { companies -> companies.map { it.id } }
            .replayLast()
        val clubsResultS = clubsS.replayLast()
        val allClubsS = clubsResultS
            .distinctItems()
            .replayLast()
        // Holds the favourite ids as a set. distinctUntilChanged keeps the favourite filters from
        // rerunning when an equal set arrives.
        val favouriteClubIdsS = favouriteClubsS.replayLast()
            .map { clubs -> clubs.map { it.clubId }.toSet() }
            .distinctUntilChanged()
            .replayLast()
        // Example: with visible companies 1 and 2, a club of company 3 is left out.
        val membershipClubsS = Observable.combineLatest(allClubsS, visibleCompanyIdsS) { clubs, companyIds ->
            clubs.filter { it.companyId in companyIds }
        }.replayLast()
        // The clubs are sorted by distance to the latest location and re-sorted on each location
        // update. Nothing is emitted before the first location.
        val nearestMembershipClubsS = Observable.combineLatest(membershipClubsS, locationS) { clubs, location ->
            clubs.sortedBy { Location(it.latitude, it.longitude).distanceTo(location) }
        }.replayLast()
        val favouriteMembershipClubsS = Observable.combineLatest(membershipClubsS, favouriteClubIdsS) { clubs, favouriteIds ->
            clubs.filter { it.id in favouriteIds }
        }.replayLast()
        val visibleClubsResultS = visibleClubsS.replayLast()
        // Visible clubs get the same company filter as membership clubs. The favourite and
        // distance lists below are derived from this filtered list.
        val visibleClubsListS = Observable.combineLatest(
            visibleClubsResultS
                .distinctItems()
                .replayLast(),
            visibleCompanyIdsS
        ) { clubs, companyIds -> clubs.filter { it.companyId in companyIds } }.replayLast()
        val favouriteVisibleClubsS = Observable.combineLatest(visibleClubsListS, favouriteClubIdsS) { clubs, favouriteIds ->
            clubs.filter { it.id in favouriteIds }
        }.replayLast()
        val nearestVisibleClubsS = Observable.combineLatest(visibleClubsListS, locationS) { clubs, location ->
            clubs.sortedBy { Location(it.latitude, it.longitude).distanceTo(location) }
        }.replayLast()
        // The filter type starts with the type passed in, or MY_MEMBERSHIP when none is given. It
        // then follows the user's choices and falls back to MY_MEMBERSHIP on logout.
        val filterTypeS = Observable.merge(
            clubsEventS.ofType(AppEvent.User.Clubs.ChooseNorsaLia::class.java)
                .map { it.filterType }
                .startWith(type ?: NorsaLiaType.MY_MEMBERSHIP),
            logoutS.map { NorsaLiaType.MY_MEMBERSHIP }
        ).replayLast()
        // Any type other than MY_MEMBERSHIP or FAVOURITES shows the distance-sorted list.
        // switchMap drops the previously chosen list when the type changes.
        val membershipClubsStateS = filterTypeS.switchMap { filterType ->
            when (filterType) {
                NorsaLiaType.MY_MEMBERSHIP -> membershipClubsS
                NorsaLiaType.FAVOURITES -> favouriteMembershipClubsS
                else -> nearestMembershipClubsS
            }
        }.replayLast()
        // Reads the same filter type as the membership output, so both club outputs switch
        // together.
        val visibleClubsStateS = filterTypeS.switchMap { filterType ->
            when (filterType) {
                NorsaLiaType.MY_MEMBERSHIP -> visibleClubsListS
                NorsaLiaType.FAVOURITES -> favouriteVisibleClubsS
                else -> nearestVisibleClubsS
            }
        }.replayLast()
        // resetOn with closeClubDetailsS restarts the selection when details are closed, so a
        // later choice of the same club loads again.
        // The database's details never end: switchMap leaves the club chosen before.
        val clubDetailsResponseS = clubsEventS.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java)
            .map { it.clubId }
            .resetOn(closeClubDetailsS)
            .switchMap { clubId -> classesService(clubId, Instant.now(), DateConstants.farFuture) as Observable<*> }
            .replayLast()
        val clubDetailsS = clubDetailsResponseS
            .map { ClubDetailsMappers(0)(ContractEntry(it)) }
            .startWithNone()
            .replayLast()
        val photoS = clubsEventS.ofType(AppEvent.User.Clubs.ChoosePhoto::class.java)
            .map { it.photoUrl }
            .startWithNone()
            .replayLast()
        // skip(1) leaves out the starting type, so only later changes become SwitchState commands,
        // including the reset on logout.
        val filterChangedS = filterTypeS.skip(1).map { SwitchState(it) }
        val openClubUrlS = userEvents.ofType(AppEvent.User.Clubs.OpenClubUrl::class.java)
            .map { OpenBrowser(it.url) }
            .shareEvents()
        // Every failure source is merged here. Favourite service failures arrive as CodedFailure
        // from toFavouriteClubsStreams.
        val errorS = Observable.mergeArray(
            addFavouritesErrorS,
            clubDetailsResponseS.ofType(Failure::class.java),
            clubsResultS.ofType(Failure::class.java),
            favouriteClubsS.ofType(Failure::class.java),
            clubsResponseS.ofType(Failure::class.java),
            removeFromFavouritesErrorS,
            visibleClubsResultS.ofType(Failure::class.java)
        )
        // The device's location is followed while a club or map screen is shown and fine location is
        // granted (those screens tell the grant on each resume); any other screen stops it.
        val followLocationS = Observable.combineLatest(
            userEvents.ofType(AppEvent.System.Lifecycle::class.java).filter { it.type == LifecycleCallbackType.RESUME }
                .map { EventLambdas(22)(it) as Boolean },
            userEvents.ofType(AppEvent.System.FineLocationPermissionGranted::class.java).map { EventLambdas(27)(it) as Boolean }
        ) { shown, granted -> RegisterGeofenceEvents(shown && granted) }.distinctUntilChanged()
        // A club or map screen that resumes without fine location asks for it, unless the member has refused it since
        // the app started.
        val refusedPermissionsS = userEvents.ofType(AppEvent.System.PermissionUpdate::class.java).map { EventLambdas(26)(it) }
            .filter { AppEventMapper(13)(it) as Boolean }.map { Permission.fromString(AppEventMapper(17)(it) as String) }
            .scan(emptySet<Permission>()) { refused, permission -> PairMapFunction(1)(refused, permission) as Set<Permission> }
        // scan emits its empty seed first, so withLatestFrom has a refused set to pair with from
        // the start.
        val requestLocationS = userEvents.ofType(AppEvent.System.FineLocationPermissionGranted::class.java)
            .filter { !(EventLambdas(27)(it) as Boolean) }.withLatestFrom(refusedPermissionsS) { _: Any, refused: Set<Permission> -> refused }
            .filter { AppEventMapper(22)(it) as Boolean }.map { AppEventMapper(23)(it) }
        // All commands share one stream: browser openings, filter switches, location follow and
        // request commands, and the errors that FailureToErrorMapper.FIRST maps to a present
        // holder.
        val mapS = Observable.merge(
            openClubUrlS,
            filterChangedS,
            Observable.merge(followLocationS, requestLocationS),
            errorS.map { FailureToErrorMapper.FIRST(it) as ValueHolder<*> }.filterPresent()
        ).shareEvents()
        // Takes the selected account's home club id.
        val selectedAccountIdS = selectedRemoteAccountS.filterPresent()
            .map { it.homeClubId }
            .replayLast()
        // The home club's details are loaded from now to DateConstants.farFuture, with the same
        // service and mapper as the chosen club details. switchMap drops the previous account's
        // request, and distinctUntilChanged holds back equal mapped details.
        val accountChoiceS = selectedAccountIdS
            .switchMap { accountId -> classesService(accountId, Instant.now(), DateConstants.farFuture) as Observable<*> }
            .replayLast()
            .map { ClubDetailsMappers(0)(ContractEntry(it)) }
            .distinctUntilChanged()
            .startWithNone()
            .replayLast()
        return ClubsAppModel(
            output = ClubsAppOutput(
                membershipClubsS,
                visibleClubsListS,
                nearestMembershipClubsS,
                filterTypeS,
                membershipClubsStateS,
                visibleClubsStateS,
                clubDetailsS,
                accountChoiceS,
                photoS,
                whoIsInHomeClubDataS,
                favouriteClubIdsS
            ),
            commandS = mapS
        )
    }
}
