/*
 * Builds the booked personal-trainings model: a list of booking items, a loading flag and an error
 * stream. Account and contract ids are derived from de-duplicated values of disposable and
 * selectedRemoteAccountS. These ids, start events of the PT_TRAINERS screen, two filtered Refresh
 * streams, RefreshTrainings events and successful booking or cancel results all trigger a fetch
 * through dataRepo.fetchPersonalTrainings. From that fetch, only the loading flag and its ApiError
 * results are used here. The booking items come from torreRexBookingsS instead, joined with the
 * latest clubs and trainers, and ApiErrors of the fetch and of the bookings are mapped into one
 * error stream.
 */
package com.talsatro.perfectgym.appmodel

import app.support.mapStream
import events.EventSubject
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import com.talsatro.perfectgym.util.LifecycleCallbackType

import java.util.concurrent.TimeUnit

import app.support.RxExtensions
import app.support.ValueHolder
import io.reactivex.functions.BiFunction
import features.FunctionAdapter
import com.talsatro.perfectgym.appmodel.DataRefreshFilter as PtRefreshPredicate
import com.talsatro.perfectgym.appmodel.TrainingsRefreshFilter as TrainingsRefreshPredicate

fun createPersonalTrainingsState(
    events: EventSubject<AppEvent>,
    tokenS: Observable<*>,
    disposable: Observable<*>,
    selectedRemoteAccountS: Observable<*>,
    clubsS: Observable<*>,
    trainersS: Observable<*>,
    dataRepo: DataRepo,
    torreRexBookingsS: Observable<*>,
    galriDexResultS: Observable<*>,
    ptCancellingResultS: Observable<*>,
): app.mapping.BookedPtAppModelOutput {
    // Only successful booking and cancel results trigger a reload, and a repeated identical result
    // is ignored.
    val bookingResultS = RxExtensions.distinctChanges(galriDexResultS).mapStream().ofType(app.model.requests.Success::class.java)
    val cancellingResultS = RxExtensions.distinctChanges(ptCancellingResultS).mapStream().ofType(app.model.requests.Success::class.java)
    // With an identity key and an equals comparer, ObservableDistinctUntilChanged drops an item
    // only when it equals the one just before it, so 5, 5, 6, 5 passes as 5, 6, 5.
    val keySelector = Functions.identity<Any>()
    val seenSupplier = ObjectHelper.equalsPredicate<Any>()
    val accountEventS = RxExtensions.distinctChanges(ObservableDistinctUntilChanged(disposable, keySelector, seenSupplier))
    val accountMapping = app.mapping.AppModelMappers(12)
    val accountMapper = FunctionAdapter(accountMapping, 4)
    val accountIdS = RxExtensions.replayLatest(ObservableMap(accountEventS, accountMapper))
    val remoteAccountMapping = app.mapping.AppModelMappers(16)
    val remoteAccountMapper = FunctionAdapter(remoteAccountMapping, 5)
    val remoteAccountS = RxExtensions.distinctChanges(ObservableMap(selectedRemoteAccountS, remoteAccountMapper))
    val contractMapping = app.mapping.AppModelMappers(17)
    val contractMapper = FunctionAdapter(contractMapping, 6)
    val contractIdS = RxExtensions.replayLatest(ObservableMap(remoteAccountS, contractMapper))
    val screenStartS = createScreenLifecycleStream(events, Screen.PT_TRAINERS, LifecycleCallbackType.START)
    val refreshEventS = events.ofType(AppEvent.User.Refresh::class.java)
    val refreshFilter = FunctionAdapter(PtRefreshPredicate, 2)
    val refreshS = ObservableFilter(refreshEventS, refreshFilter).cast(AppEvent.User.Refresh::class.java)
    // The same Refresh events are read a second time under a different filter. A refresh that
    // passes both filters adds two triggers, which the debounce below folds into one.
    val trainingsRefreshEventS = events.ofType(AppEvent.User.Refresh::class.java)
    val trainingsRefreshFilter = FunctionAdapter(TrainingsRefreshPredicate, 2)
    val triggerS = Observable.mergeArray(screenStartS, refreshS, ObservableFilter(trainingsRefreshEventS, trainingsRefreshFilter).cast(AppEvent.User.Refresh::class.java),
        events.ofType(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java), bookingResultS, cancellingResultS, accountIdS, contractIdS)
    // withLatestFrom drops triggers that come before accountIdS and contractIdS have both emitted.
    // The debounce turns a burst into one request: a screen start at 0 ms and an account id at 100
    // ms give a single refresh at about 400 ms, passed on as Unit.
    val triggerMapper = app.mapping.EventMappers(10)
    // refresh requests carry the latest account and contract and are debounced by 300 ms
    val fetchOutput: FetchOutputI<CompanyI, app.model.requests.FetchResult> = dataRepo.fetchPersonalTrainings(tokenS as Observable<ValueHolder<String?>>, accountIdS as Observable<Long>, contractIdS as Observable<ValueHolder<Long?>>,
        RxExtensions.publishLatest(ObservableMap(triggerS, triggerMapper).withLatestFrom(accountIdS, app.mapping.AppModelMappers(13)).withLatestFrom(contractIdS, app.mapping.AppModelMappers(13))
            .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { Unit }))
    val streamS = fetchOutput.streamS
    val loadingS = fetchOutput.isLoadingS
    val bookingsS = RxExtensions.replayLatest(torreRexBookingsS)
    val bookingsSuccessS = bookingsS.ofType(app.model.requests.Loaded::class.java)
    val bookingsMapping = app.mapping.AppModelMappers(14)
    val bookingsMapper = FunctionAdapter(bookingsMapping, 2)
    // combineLatest emits nothing until mapped Loaded bookings, clubs and trainers have each
    // emitted once; after that, a new value from any of the three rebuilds the items.
    val bookingListS = Observable.combineLatest(Observable.combineLatest(RxExtensions.replayLatest(ObservableMap(bookingsSuccessS, bookingsMapper)), clubsS, BiFunction { bookings: Any, clubs: Any -> Pair(bookings, clubs) }), trainersS, app.mapping.MultiCombiner(0))
    val bookingItemsMapping = app.mapping.AppModelMappers(15)
    val bookingItemsMapper = FunctionAdapter(bookingItemsMapping, 3)
    val bookingItemsS = ObservableMap(bookingListS, bookingItemsMapper)
    // Consecutive equal item lists are dropped, so a recombination that changes nothing does not
    // emit the state again.
    val bookingsStateS = RxExtensions.replayLatest(ObservableDistinctUntilChanged(bookingItemsS, keySelector, seenSupplier))
    // Only ApiError values count as failures here; other result types from both streams are
    // ignored.
    val failureS = Observable.merge(streamS.ofType(app.model.requests.ApiError::class.java), bookingsS.ofType(app.model.requests.ApiError::class.java))
    val errorMapping = app.mapping.FailureToErrorMapper.SECOND
    val errorMapper = FunctionAdapter(errorMapping, 0)
    val errorS = RxExtensions.publishLatest(RxExtensions.distinctChanges(ObservableMap(failureS, errorMapper)))
    val state = app.mapping.BookedPtAppOutput(bookingsStateS, loadingS)
    return app.mapping.BookedPtAppModelOutput(state, errorS)
}
