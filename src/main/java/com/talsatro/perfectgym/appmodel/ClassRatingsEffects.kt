/*
 * Builds the class-rating state from rate, dismiss and refresh events plus the user token and the
 * selected membership. The rate and dismiss flows mirror each other: the event is paired with the
 * latest token, turned into a Single API call, and its outcome updates a busy flag. Finished
 * calls, manual refreshes of this type, and the global refresh all trigger a new ratings fetch
 * through DataRepo. The result is the list of classes to rate, a combined loading flag and a
 * deduplicated error stream.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

import app.mapping.ApiEffectFunction
import app.mapping.ClassRatingsOutput
import mapping.FunctionAdapter
import app.mapping.LoadingCombiners
import app.mapping.PerfectGymApiBridge
import app.mapping.RateClassOutput
import mapping.FunctionAdapter as RatingEffectAdapter
import app.mapping.RatingErrorMapper
import mapping.FunctionAdapter as RatingFunctionAdapter
import app.mapping.RatingMappers
import app.mapping.RatingTokenCombiners
import app.mapping.RefreshMappers
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import app.model.requests.BookingStatus as ClassesRatings
import app.model.requests.Failure
import app.model.requests.ListHolder
import app.model.requests.ContractEntry as RefreshResult
import app.support.distinctChanges
import app.support.publishLatest
import app.support.replayLatest
import app.support.RxExtensions
import app.support.ValueHolder
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

object ClassRatingsEffects {
    /**
     * Network calls run on Schedulers.io(), which is created inside this method rather than passed
     * in.
     */
    @JvmStatic
    fun createClassRatingsState(
        eventS: EventSubject<*>,
        userTokenS: Observable<*>,
        selectedRemoteAccountS: Observable<*>,
        refreshAllS: Observable<*>,
        ratingsBridge: PerfectGymApiBridge,
        dismissBridge: PerfectGymApiBridge,
        unratedClassesVisitsS: Observable<*>,
        dataRepo: DataRepo
    ): ClassRatingsOutput {
        val scheduler = Schedulers.io()
        // Derives per-user data from the selected account and replays its latest value to the
        // repository fetch.
        val userRatingS =
            ObservableMap(selectedRemoteAccountS, RatingFunctionAdapter(RatingMappers(1), 5))
                .replayLatest()

        // Shared, so the request, effect and status branches below all read one subscription to
        // the event stream.
        val rateClassS =
            eventS
                .ofType(AppEvent.User.Classes.RateClass::class.java)
                .publishLatest()
        // withLatestFrom drops any rate event that arrives before userTokenS has emitted.
        val rateClassEffectS =
            ObservableMap(rateClassS, RatingEffectAdapter(RatingMappers(4), 24))
                .withLatestFrom(userTokenS, RatingEffectAdapter(RatingTokenCombiners(0), 25))
        // flatMapSingle runs calls concurrently, so results of overlapping ratings can arrive in
        // any order.
        val rateClassResultS =
            ObservableMap(rateClassEffectS, RatingEffectAdapter(ApiEffectFunction(20, scheduler, ratingsBridge), 26)).flatMapSingle { it as Single<*> }
                .publishLatest()
                .publishLatest()
        val ratingRequestS =
            ObservableMap(rateClassS, RatingFunctionAdapter(RatingMappers(11), 6))
        // startWith(false) gives combineLatest in isLoadingS a value at once; otherwise no loading
        // state would be emitted until the first rating.
        val ratingStatusS =
            Observable
                .merge(ratingRequestS, ObservableMap(rateClassResultS, RatingEffectAdapter(RatingMappers(12), 21)))
                .startWith(false)
                .replayLatest()

        // Follows the same shape as the rate flow, but uses dismissBridge and its own mappers.
        val dismissRatingS =
            eventS
                .ofType(AppEvent.User.Classes.DismissRating::class.java)
                .publishLatest()
        val dismissRatingEffectS =
            ObservableMap(dismissRatingS, RatingEffectAdapter(RatingMappers(5), 27))
                .withLatestFrom(userTokenS, RatingEffectAdapter(RatingTokenCombiners(1), 28))
        val dismissRatingResultS =
            ObservableMap(dismissRatingEffectS, RatingEffectAdapter(ApiEffectFunction(21, scheduler, dismissBridge), 29)).flatMapSingle { it as Single<*> }
                .publishLatest()
                .publishLatest()

        val dismissRequestS =
            ObservableMap(dismissRatingS, RatingEffectAdapter(RatingMappers(2), 22))

        // Seeded with false for the same reason as ratingStatusS.
        val dismissRatingStateS =
            Observable
                .merge(dismissRequestS, ObservableMap(dismissRatingResultS, RatingEffectAdapter(RatingMappers(3), 23)))
                .startWith(false)
                .replayLatest()

        // Only successful results, typed RefreshResult, trigger a new fetch; failures go to errorS
        // instead.
        val ratingFinishedS = rateClassResultS.ofType(RefreshResult::class.java)
        val dismissFinishedRefreshS = dismissRatingResultS.ofType(RefreshResult::class.java)
        // The filter keeps Refresh events whose type is ClassesRatingsRefreshTarget, and the
        // trailing ofType restores the Refresh type after the adapter.
        val manualRefreshS =
            ObservableFilter(
                eventS.ofType(AppEvent.User.Refresh::class.java),
                FunctionAdapter(ClassesRatingsRefreshFilter, 2)).ofType(AppEvent.User.Refresh::class.java)
        val refreshS =
            Observable
                .merge(
                    ratingFinishedS,
                    dismissFinishedRefreshS,
                    manualRefreshS
                )
        // The fetch takes the selected membership's company id; the refresh of all data fetches
        // the ratings again too.
        val companyIdS = RxExtensions.replayLatest(RxExtensions.materializeOnSignal(
            selectedRemoteAccountS as Observable<ValueHolder<RemoteAccountDetails?>>).map { it.companyId })
        val effectsS: FetchOutputI<CompanyI, ClassesRatings> =
            dataRepo
                .fetchClassesRatings(
                    userTokenS as Observable<ValueHolder<String?>>,
                    companyIdS,
                    userRatingS as Observable<ValueHolder<Long?>>,
                    ObservableMap(Observable.merge(refreshS, refreshAllS), FunctionAdapter(RefreshMappers(1), 0)).publishLatest() as Observable<Unit>
                )
        // Replayed so that both classesToRateS and errorS read the same latest visits result.
        val unratedClassesS = unratedClassesVisitsS.replayLatest()

        // A list maps to classes to rate, and a failure maps through RatingMappers(10); both
        // streams start from emptyList<Any>().
        val classesToRateS =
            Observable
                .merge(
                    ObservableMap(unratedClassesS.ofType(ListHolder::class.java), RatingFunctionAdapter(RatingMappers(7), 3)),
                    ObservableMap(unratedClassesS.ofType(Failure::class.java), RatingFunctionAdapter(RatingMappers(10), 4))
                )
                .startWithArray(emptyList<Any>())
                .replayLatest()
        val loadingS = effectsS.isLoadingS
        // Combines the two request flags with the repository's loading flag through
        // LoadingCombiners(13); combineLatest waits until all three have emitted, so the
        // startWith(false) here covers that wait.
        val isLoadingS =
            Observable
                .combineLatest(Observables.combineLatest(ratingStatusS, dismissRatingStateS), loadingS, LoadingCombiners(13))
                .startWith(false)
                .replayLatest()
        // Collects failures from both calls, the ratings fetch and the unrated-visits source, then
        // drops repeats that equal the previous error.
        val errorS =
            ObservableMap(
                Observable.merge(
                    rateClassResultS.ofType(Failure::class.java),
                    dismissRatingResultS.ofType(Failure::class.java),
                    effectsS.streamS.ofType(Failure::class.java),
                    unratedClassesS.ofType(Failure::class.java)
                ),
                FunctionAdapter(RatingErrorMapper, 0)).distinctChanges().let { RxExtensions.materializeOnSignal(it as Observable<ValueHolder<Any?>>) }
        // Only the classes to rate, the loading flag and the errors leave this method; the request
        // and result streams stay inside it.
        return ClassRatingsOutput(
            RateClassOutput(
                classesToRateS,
                isLoadingS
            ),
            errorS
        )
    }
}
