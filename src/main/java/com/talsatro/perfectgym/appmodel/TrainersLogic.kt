/*
 * Builds the trainers screen model from user events, the selected club, the account stream, the
 * favourites stream and repository forwarders. Add and remove favourite events go through
 * createFavouritesChange, which pairs each event with the token and sends it. Their successes,
 * RefreshTrainer events and filtered Refresh events then refetch trainers through
 * dataRepo.fetchTrainers. Club trainers, account trainers, account personal trainings and trainer
 * details each map a key to an Observable, follow the latest one with switchMap and wrap its
 * emissions in Loaded; each then feeds a state stream, and the first three also feed a loading
 * flag. All failure branches merge into one error stream, and four loading flags combine into one.
 */
package com.talsatro.perfectgym.appmodel

import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import app.mapping.AccountPrivacyMapper
import app.mapping.AppUpdateHandler
import app.mapping.ClubFlowMapper
import app.mapping.DbApiForwarder
import app.mapping.DispatchFunction2
import app.mapping.DispatchMapper
import app.mapping.FailureToErrorMapper
import app.mapping.LoadingCombiners
import app.mapping.PerfectGymApiBridge
import app.mapping.StateTransforms
import app.mapping.TimedLookup
import app.mapping.TrainersAppOutput
import app.mapping.TrainersAppModelOutput
import app.mapping.UserEventMapper

import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI

import app.support.RxExtensions
import app.support.ValueHolder
import features.FunctionAdapter
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle
import com.talsatro.perfectgym.appmodel.TrainingsRefreshFilter as TrainersRefreshPredicate

/** Sends a favourites change for every event and splits the results into successes and failures. */
fun createFavouritesChange(
    eventS: Observable<*>,
    tokenS: Observable<*>,
    request: Function2<*, *, *>,
    scheduler: Scheduler,
): Pair<*, *> {
    val transforms = StateTransforms(2)
    // withLatestFrom drops events that arrive before tokenS has emitted once; later events take
    // the newest token.
    val withTokenS = eventS.withLatestFrom(tokenS, DispatchMapper(transforms, 21))
    // At runtime the cast to a (String, Long) -> Single function is checked only as Function2; its
    // parameter and result types are erased and meet no check until the call.
    val lookup = TimedLookup(scheduler, request as (String, Long) -> Single<*>, 2)
    val lookupMapper = DispatchMapper(lookup, 22)
    // With delayErrors false, a newer event disposes the pending request, and an error signalled
    // by a request terminates resultS at once.
    val resultS = RxExtensions.replayLatest(ObservableSwitchMapSingle(withTokenS, lookupMapper as io.reactivex.functions.Function<Any, SingleSource<Any>>, false))
    // Results that are neither RequestSuccess nor RequestFailure pass into neither branch.
    val successS = resultS.ofType(app.model.requests.RequestSuccess::class.java)
    val failureS = resultS.ofType(app.model.requests.RequestFailure::class.java)
    // Both members are star-typed, so callers cast them back to Observable.
    return Pair(successS, failureS)
}

/**
 * dataScheduler and removeDataScheduler are the request functions for adding and removing
 * favourites, and each is passed with scheduler to createFavouritesChange.
 */
fun createTrainersState(
    dataRepo: DataRepo,
    events: Observable<*>,
    tokenS: Observable<*>,
    disposable: Observable<*>,
    selectedClubS: Observable<*>,
    remoteAccountsS: Observable<*>,
    contractId: DbApiForwarder,
    favouriteTrainersS: Observable<*>,
    favouriteTrainers: DbApiForwarder,
    removeFavouriteTrainers: DbApiForwarder,
    personalTrainings: DbApiForwarder,
    dataScheduler: PerfectGymApiBridge,
    removeDataScheduler: PerfectGymApiBridge,
    scheduler: Scheduler,
): TrainersAppModelOutput {
    // Each user intent is picked from events by its class, so an event of another type never
    // reaches these mappers.
    val addToFavouritesEventS = events.ofType(AppEvent.User.Trainers.AddToFavourites::class.java)
    val addToFavouritesMapping = UserEventMapper(0)
    val addToFavouritesMapper = DispatchMapper(addToFavouritesMapping, 0)
    val addToFavouritesS = RxExtensions.publishLatest(ObservableMap(addToFavouritesEventS, addToFavouritesMapper))
    val removeFromFavouritesEventS = events.ofType(AppEvent.User.Trainers.RemoveFromFavourites::class.java)
    val removeFromFavouritesMapping = UserEventMapper(5)
    val removeFromFavouritesMapper = DispatchMapper(removeFromFavouritesMapping, 11)
    val removeFromFavouritesS = RxExtensions.publishLatest(ObservableMap(removeFromFavouritesEventS, removeFromFavouritesMapper))
    val chooseDetailsEventS = events.ofType(AppEvent.User.Trainers.ChooseTrainerDetails::class.java)
    val chooseDetailsMapping = UserEventMapper(15)
    val chooseDetailsMapper = DispatchMapper(chooseDetailsMapping, 17)
    val chooseDetailsS = ObservableMap(chooseDetailsEventS, chooseDetailsMapper)
    val ptChooseDetailsEventS = events.ofType(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java)
    val ptChooseDetailsMapping = UserEventMapper(16)
    val ptChooseDetailsMapper = DispatchMapper(ptChooseDetailsMapping, 18)
    // Both detail events merge into one request stream, so opening details from either list
    // follows the same request and state path.
    val trainerDetailsRequestS = RxExtensions.publishLatest(Observable.merge(chooseDetailsS, ObservableMap(ptChooseDetailsEventS, ptChooseDetailsMapper)))
    val selectedClubChangesS = RxExtensions.distinctChanges(selectedClubS)
    val clubMapping = UserEventMapper(17)
    val clubMapper = DispatchMapper(clubMapping, 19)
    val clubIdS = RxExtensions.replayLatest(ObservableMap(selectedClubChangesS, clubMapper))
    // accountS feeds the account trainers and personal trainings queries and the loading start of
    // each, so one account change starts both loads.
    val accountS = RxExtensions.replayLatest(RxExtensions.distinctChanges(disposable))
    val clubTrainersRequest = ClubFlowMapper(favouriteTrainers, 1)
    // Each club id is mapped to an Observable of rows. switchMap drops the previous club's
    // Observable, so rows from an earlier club stop once a newer club is chosen. Every row
    // emission becomes Loaded.
    val clubTrainersS = RxExtensions.replayLatest(ObservableMap(clubIdS, DispatchMapper(clubTrainersRequest, 9)).switchMap { (it as Observable<*>).map { rows -> app.model.requests.Loaded(rows) } })
    val clubTrainersSuccessS = clubTrainersS.ofType(app.model.requests.Loaded::class.java)
    val clubTrainersMapping = UserEventMapper(13)
    val clubTrainersMapper = DispatchMapper(clubTrainersMapping, 20)
    val clubTrainersListS = ObservableMap(clubTrainersSuccessS, clubTrainersMapper)
    val emptyState = emptyList<Any>()
    // startWithArray with one element emits the empty list first, so the list state has a value
    // before any club is loaded.
    val clubTrainersStateS = RxExtensions.replayLatest(clubTrainersListS.startWithArray(emptyState))
    val clubLoadingStartMapping = UserEventMapper(20)
    val clubLoadingStartMapper = DispatchMapper(clubLoadingStartMapping, 25)
    val clubLoadingStartS = ObservableMap(clubIdS, clubLoadingStartMapper)
    val clubLoadingEndMapping = UserEventMapper(21)
    val clubLoadingEndMapper = DispatchMapper(clubLoadingEndMapping, 26)
    // For example, choosing club 7 emits the start mapper's value, and each Loaded from club 7's
    // rows emits the end mapper's value.
    val clubLoadingS = Observable.merge(clubLoadingStartS, ObservableMap(clubTrainersS, clubLoadingEndMapper))
    val initialLoading = false
    // startWith gives the club loading flag false before any club is chosen.
    val clubLoadingStateS = RxExtensions.replayLatest(clubLoadingS.startWith(initialLoading))
    val accountTrainersRequest = DispatchFunction2(9, removeFavouriteTrainers)
    // Same pattern as the club query, but keyed on accountS and wrapped by AccountPrivacyMapper.
    val accountTrainersS = RxExtensions.replayLatest(ObservableMap(accountS, AccountPrivacyMapper(accountTrainersRequest, 29)).switchMap { (it as Observable<*>).map { rows -> app.model.requests.Loaded(rows) } })
    val accountTrainersStartMapping = UserEventMapper(1)
    val accountTrainersStartMapper = DispatchMapper(accountTrainersStartMapping, 1)
    val accountTrainersStartS = ObservableMap(accountS, accountTrainersStartMapper)
    val accountTrainersEndMapping = UserEventMapper(2)
    val accountTrainersEndMapper = DispatchMapper(accountTrainersEndMapping, 2)
    // Loading starts from the distinct account stream and ends from the request result, so each
    // start has a matching request.
    val accountTrainersLoadingS = RxExtensions.replayLatest(Observable.merge(accountTrainersStartS, ObservableMap(accountTrainersS, accountTrainersEndMapper)).startWith(initialLoading))
    val accountTrainersSuccessS = accountTrainersS.ofType(app.model.requests.Loaded::class.java)
    val accountTrainersMapping = UserEventMapper(3)
    val accountTrainersMapper = DispatchMapper(accountTrainersMapping, 3)
    // Unlike the personal trainings state below, this one has no initial value and emits nothing
    // until the first Loaded result.
    val accountTrainersStateS = RxExtensions.replayLatest(ObservableMap(accountTrainersSuccessS, accountTrainersMapper))
    val accountPersonalTrainingsRequest = DispatchFunction2(7, personalTrainings)
    // Same switchMap pattern keyed on accountS, through the personalTrainings forwarder.
    val accountPersonalTrainingsS = RxExtensions.replayLatest(ObservableMap(accountS, DispatchMapper(accountPersonalTrainingsRequest, 4)).switchMap { (it as Observable<*>).map { rows -> app.model.requests.Loaded(rows) } })
    val accountPersonalTrainingsStartMapping = UserEventMapper(4)
    val accountPersonalTrainingsStartMapper = DispatchMapper(accountPersonalTrainingsStartMapping, 5)
    val accountPersonalTrainingsStartS = ObservableMap(accountS, accountPersonalTrainingsStartMapper)
    val accountPersonalTrainingsEndMapping = UserEventMapper(6)
    val accountPersonalTrainingsEndMapper = DispatchMapper(accountPersonalTrainingsEndMapping, 6)
    val accountPersonalTrainingsLoadingS = RxExtensions.replayLatest(Observable.merge(accountPersonalTrainingsStartS, ObservableMap(accountPersonalTrainingsS, accountPersonalTrainingsEndMapper)).startWith(initialLoading))
    val accountPersonalTrainingsSuccessS = accountPersonalTrainingsS.ofType(app.model.requests.Loaded::class.java)
    val accountPersonalTrainingsMapping = UserEventMapper(7)
    val accountPersonalTrainingsMapper = DispatchMapper(accountPersonalTrainingsMapping, 7)
    // startWithArray emits the empty list first, before any Loaded trainings arrive.
    val accountPersonalTrainingsStateS = RxExtensions.replayLatest(ObservableMap(accountPersonalTrainingsSuccessS, accountPersonalTrainingsMapper).startWithArray(emptyState))
    // Add and remove get separate request functions but share the token stream and the scheduler.
    val addResult = createFavouritesChange(addToFavouritesS, tokenS, dataScheduler, scheduler)
    val addSuccessS = addResult.first as Observable<*>
    val addFailureS = addResult.second as Observable<*>
    val removeResult = createFavouritesChange(removeFromFavouritesS, tokenS, removeDataScheduler, scheduler)
    val removeSuccessS = removeResult.first as Observable<*>
    val removeFailureS = removeResult.second as Observable<*>
    val refreshTrainerS = events.ofType(AppEvent.User.PersonalTrainings.RefreshTrainer::class.java)
    val refreshEventS = events.ofType(AppEvent.User.Refresh::class.java)
    val refreshFilter = FunctionAdapter(TrainersRefreshPredicate, 2)
    // Any of these four sources triggers a trainers refetch. TrainersRefreshPredicate is the
    // imported TrainingsRefreshFilter, the same filter that the personal trainings logic applies
    // to Refresh events.
    val refreshTriggerS = Observable.merge(addSuccessS, removeSuccessS, refreshTrainerS, ObservableFilter(refreshEventS, refreshFilter).cast(AppEvent.User.Refresh::class.java))
    val refreshMapper = AppUpdateHandler(9)
    // Each trigger is mapped by AppUpdateHandler and passed to fetchTrainers as the refresh
    // stream.
    val refreshS = ObservableMap(refreshTriggerS, refreshMapper)
    val remoteAccountMapping = UserEventMapper(8)
    val remoteAccountMapper = DispatchMapper(remoteAccountMapping, 8)
    // The repository receives disposable as the account id and the latest mapped remote account as
    // a nullable id; the casts only change static types.
    val trainersOutput: FetchOutputI<CompanyI, app.model.requests.FetchResult> = dataRepo.fetchTrainers(tokenS as Observable<ValueHolder<String?>>, disposable as Observable<Long>,
        RxExtensions.replayLatest(ObservableMap(remoteAccountsS, remoteAccountMapper)) as Observable<ValueHolder<Long?>>, refreshS as Observable<Unit>)
    val trainersS = RxExtensions.replayLatest(trainersOutput.streamS)
    val trainersLoadingS = RxExtensions.replayLatest(trainersOutput.isLoadingS)
    val trainerDetailsRequest = DispatchFunction2(8, contractId)
    // Each emission of the details Observable must be a ValueHolder. Its value is wrapped in
    // Loaded, and an emission that is not a ValueHolder throws ClassCastException.
    val trainerDetailsS = RxExtensions.replayLatest(ObservableMap(trainerDetailsRequestS, DispatchMapper(trainerDetailsRequest, 10)).switchMap { (it as Observable<*>).map { trainer -> app.model.requests.Loaded((trainer as ValueHolder<*>).value) } })
    val trainerDetailsSuccessS = RxExtensions.replayLatest(trainerDetailsS.ofType(app.model.requests.Loaded::class.java))
    val trainerDetailsFailureS = RxExtensions.replayLatest(trainerDetailsS.ofType(app.model.requests.Failure::class.java))
    val detailsSuccessMapping = UserEventMapper(9)
    val detailsSuccessMapper = DispatchMapper(detailsSuccessMapping, 12)
    val detailsSuccessS = ObservableMap(trainerDetailsSuccessS, detailsSuccessMapper)
    val detailsFailureMapping = UserEventMapper(10)
    val detailsFailureMapper = DispatchMapper(detailsFailureMapping, 13)
    val detailsFailureS = ObservableMap(trainerDetailsFailureS, detailsFailureMapper)
    // Pending results are mapped separately and merged with success and failure into one details
    // state.
    val detailsPendingS = trainerDetailsS.ofType(app.model.requests.Pending::class.java)
    val detailsPendingMapping = UserEventMapper(11)
    val detailsPendingMapper = DispatchMapper(detailsPendingMapping, 14)
    val trainerDetailsStateS = RxExtensions.replayLatest(Observable.merge(detailsSuccessS, detailsFailureS, ObservableMap(detailsPendingS, detailsPendingMapper)))
    // favouriteTrainersS is split by type: Loaded goes into the list state, and Failure goes into
    // both the state and the error stream.
    val favouritesSuccessS = favouriteTrainersS.ofType(app.model.requests.Loaded::class.java)
    val favouritesMapping = UserEventMapper(12)
    val favouritesMapper = DispatchMapper(favouritesMapping, 15)
    val favouritesListS = RxExtensions.replayLatest(ObservableMap(favouritesSuccessS, favouritesMapper))
    val favouritesFailureS = RxExtensions.replayLatest(favouriteTrainersS.ofType(app.model.requests.Failure::class.java))
    val favouritesFailureMapping = UserEventMapper(14)
    val favouritesFailureMapper = DispatchMapper(favouritesFailureMapping, 16)
    val favouritesStateS = RxExtensions.replayLatest(Observable.merge(favouritesListS, ObservableMap(favouritesFailureS, favouritesFailureMapper)))
    // every failure of the trainers screen ends up in a single error stream
    val failureS = Observable.mergeArray(addFailureS, trainersS.ofType(app.model.requests.FetchError::class.java), favouritesFailureS, accountPersonalTrainingsS.ofType(app.model.requests.Failure::class.java),
        trainerDetailsFailureS, clubTrainersS.ofType(app.model.requests.Failure::class.java), accountTrainersS.ofType(app.model.requests.Failure::class.java), removeFailureS)
    // Each pipeline uses its own FailureToErrorMapper member: FIRST for contracts, SECOND for
    // personal trainings and THIRD here.
    val errorMapping = FailureToErrorMapper.THIRD
    val errorMapper = FunctionAdapter(errorMapping, 0)
    val errorS = RxExtensions.publishLatest(RxExtensions.distinctChanges(ObservableMap(failureS, errorMapper)))
    // combineLatest waits until all four flags have emitted. The three local flags start with
    // false, so the first combined value waits on trainersLoadingS. After that, a change in any
    // flag recomputes the result through LoadingCombiners.
    val loadingS = RxExtensions.replayLatest(Observable.combineLatest(clubLoadingStateS, accountTrainersLoadingS, accountPersonalTrainingsLoadingS, trainersLoadingS, LoadingCombiners(15)))
    // The state bundles the details, favourites, club trainers, account trainers, personal
    // trainings and combined loading streams, in that constructor order.
    val state = TrainersAppOutput(trainerDetailsStateS, favouritesStateS, clubTrainersStateS, accountTrainersStateS, accountPersonalTrainingsStateS, loadingS)
    return TrainersAppModelOutput(state, errorS)
}
