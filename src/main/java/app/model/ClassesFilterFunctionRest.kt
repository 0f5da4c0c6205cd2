// The body of ClassesFilterFunction.invoke of another version, moved here unchanged: it reads AppModelOutput fields
// this version lacks (clubs.allClassesS, classes.classFeedLoadingState, account.userObjS, favourites.isOnline) through
// IndexedLambda kinds, combiners and screen events that exist nowhere; invoke hands on to app.functions3.ClassesFilterModel.
package app.model

import app.quanovio.OptionalMapper
import app.functions3.BookingSource
import app.functions3.CallbackAdapter
import app.functions3.ClassesFilterSource
import app.functions3.ClassesLoadingSource
import app.functions3.ClassesModelSource
import app.functions3.ClassesRequestSource
import app.functions3.ClassesSelectionSource
import app.functions3.PasswordSource
import app.functions3.PasswordValidationSource
import app.functions3.SessionSource
import app.classesstate.ClassesStateCombiner
import app.core.DispatchingFunction
import app.lambdas.IndexedLambda
import app.loading.LoadingStateCombiner
import events.StateRelay
import app.signal.Signal
import app.support.ignoreUntil as pairWithLatestFrom
import app.support.replayLatest as replayed
import app.support.publishLatest as shared
import app.support.subscribeWith
import app.support.takeUntilSignal as takeLatestFrom
import app.mapping.AppModelOutput
import io.reactivex.Observable

/**
 * Builds the classes screen's state stream and event stream from the app model's streams and the
 * screen's events, and returns them as a pair.
 */
object ClassesFilterFunctionRest : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {
  override fun invoke(appModel: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {

    val classesSections = appModel.clubs
    val allClassesS = classesSections.allClassesS
    val classFeedLoadingState = appModel.classes.classFeedLoadingState
    val favouritedClubsS = classesSections.favouritedClubsS
    val userObjS = appModel.account.userObjS
    val locationS = appModel.locationS
    val unitsS = appModel.unitsS
    val isOnline = appModel.favourites.isOnline
    // Steps that succeed feed successRelay, which is created with Signal; failRelay below is
    // created with no value given.
    val successRelay = StateRelay.createDefault(Signal)

    val failRelay = StateRelay<Any>()
    // failRelay gets values from isOnline here and from fetchLOC below; the pairWithLatestFrom
    // steps further down also write back into it.
    isOnline.subscribeWith(failRelay)

    val modelSource = events.ofType(ClassesModelSource::class.java)

    // retryRS is read three times further down (retryWithState, retryTriggers and classesEvents),
    // so it goes through shared().
    val retryRS = modelSource.map(CallbackAdapter(IndexedLambda(2), 1)).shared()
    val startedLoading = events.ofType(ClassesLoadingSource::class.java).shared()
    val fetchLOC = startedLoading.takeLatestFrom(isOnline)
    fetchLOC.subscribeWith(failRelay)

    // combineLatest emits only once allClassesS and the OptionalMapper-mapped userObjS have each
    // emitted, and again on each later value of either.
    val allClassesOrPayee = Observable.combineLatest(allClassesS, OptionalMapper.map(userObjS), DispatchingFunction(27))
    // distinctUntilChanged drops a combined value equal to the previous one, so filterStateS and
    // loadingStateS are not recomputed for repeats.
    val dataExists = allClassesOrPayee.distinctUntilChanged().replayed()
    val filterStateS = dataExists.map(CallbackAdapter(IndexedLambda(9), 10)).replayed()
    val result = events.ofType(ClassesSelectionSource::class.java)
    result.takeLatestFrom(filterStateS).subscribeWith(successRelay)


    events.ofType(ClassesRequestSource::class.java).map(CallbackAdapter(IndexedLambda(13), 12)).subscribeWith(successRelay)



    val gymClassSuccess = events
        .ofType(ClassesFilterSource::class.java)
        .map(CallbackAdapter(IndexedLambda(14), 13)).shared()

    val passwordS = events.ofType(PasswordSource::class.java)
        .map(CallbackAdapter(IndexedLambda(15), 14)).shared()

    val passwordValidationS = events.ofType(PasswordValidationSource::class.java)
        .map(CallbackAdapter(IndexedLambda(7), 11)).shared()

    // gymClassSuccess is split by two filters: this branch maps each passing event straight into
    // successRelay.
    gymClassSuccess.filter(CallbackAdapter(IndexedLambda(16), 15))
      .map(CallbackAdapter(IndexedLambda(17), 16))
      .subscribeWith(successRelay)

    // This branch reads favouritedClubsS through takeLatestFrom before mapping into successRelay.
    gymClassSuccess.filter(CallbackAdapter(IndexedLambda(18), 17))
      .takeLatestFrom(favouritedClubsS)
      .map(CallbackAdapter(IndexedLambda(19), 0))
      .subscribeWith(successRelay)

    // loadingStateS needs a value from both classFeedLoadingState and filterStateS before its
    // first emission.
    val loadingStateS = Observable.combineLatest(classFeedLoadingState, filterStateS, LoadingStateCombiner(28))
      .distinctUntilChanged().replayed()
    startedLoading.takeLatestFrom(loadingStateS).subscribeWith(successRelay)

    // Each session event is paired with successRelay's latest value and the mapped result is
    // written back to successRelay, so the relay feeds its own next value.
    events.ofType(SessionSource::class.java)
      .map(CallbackAdapter(IndexedLambda(3), 2))
      .pairWithLatestFrom(successRelay)
      .map(CallbackAdapter(IndexedLambda(4), 3))
      .subscribeWith(successRelay)

    // The same loop on failRelay, for password, password validation and filter events; each reads
    // failRelay's latest value and writes the result back.
    passwordS.pairWithLatestFrom(failRelay).map(CallbackAdapter(IndexedLambda(5), 4)).subscribeWith(failRelay)
    passwordValidationS.pairWithLatestFrom(failRelay).map(CallbackAdapter(IndexedLambda(6), 5)).subscribeWith(failRelay)
    gymClassSuccess.pairWithLatestFrom(failRelay).map(CallbackAdapter(IndexedLambda(8), 6)).subscribeWith(failRelay)

    val retryWithState = retryRS.takeLatestFrom(failRelay).map(CallbackAdapter(IndexedLambda(10), 7)).shared()
    // refreshS merges the loading states with every successRelay value, and booking events take
    // their latest value from it.
    val refreshS = Observable.merge(loadingStateS.hide(), successRelay).replayed()
    val bookingS = Observable.merge(successRelay, events.ofType(BookingSource::class.java).takeLatestFrom(refreshS).shared())
    val retryTriggers = retryRS.takeLatestFrom(bookingS.map(CallbackAdapter(IndexedLambda(11), 8)))
    // classesEvents merges three streams that are all built from retryRS: its direct mapping, the
    // booking-based triggers and retryWithState.
    val classesEvents = Observable.merge(retryRS.map(CallbackAdapter(IndexedLambda(12), 9)), retryTriggers, retryWithState).shared()
    // classesState emits only once all six sources have each emitted at least once.
    val classesState = Observable.combineLatest(dataExists, successRelay, locationS, unitsS, favouritedClubsS, failRelay, ClassesStateCombiner(28))

    // The state stream comes first and the event stream second.
    return classesState to classesEvents
  }

}
