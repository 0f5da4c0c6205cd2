/*
 * Builds the referrals screen state and its one-time outputs. The loaded referral details, the
 * chosen prize id and a loading flag make up the state. The flag is true while a referral is being
 * generated or while the repository fetches referrals for the selected remote account. Generating
 * calls the API with the latest token, and a success is shared as a message and link. Errors from
 * the details stream, the generation and the fetch become Notify items.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.DbReferralsRule
import com.talsatro.perfectgym.data.repo.DataRepo
import model.ReferralsApi
import model.generateReferral
import app.mapping.ReferralsAppModelOutput
import app.mapping.ReferralsAppOutput as ReferralsState
import app.mapping.StateMapper
import app.support.ValueHolder
import app.support.materializeOnSignal
import app.model.requests.DataFailure as FetchError
import app.model.requests.Failure as ReferralsDetailsError
import app.model.requests.Loaded as ReferralsDetailsLoaded
import app.model.requests.RequestError
import app.model.requests.RequestSuccess
import app.mapping.Notify
import app.mapping.Share
import com.talsatro.perfectgym.data.GenerateReferralResponse
import app.support.combineWithLatest as or
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import io.reactivex.rxkotlin.withLatestFrom

/**
 * Only loaded details reach the state; failed details are reported as messages.
 */
fun buildReferralsStreams(
    dataRepo: DataRepo,
    events: EventSubject<AppEvent>,
    tokenS: Observable<*>,
    selectedRemoteAccountS: Observable<*>,
    referralsDetailsS: Observable<*>,
    api: ReferralsApi,
    scheduler: Scheduler
): ReferralsAppModelOutput {
    val referralsEventsS = events.ofType(AppEvent.User.Referrals::class.java)
    val loadedDetailsS = referralsDetailsS.ofType(ReferralsDetailsLoaded::class.java)
    val detailsS = ObservableMap(loadedDetailsS, { it.value })
    val rule = DbReferralsRule(0L, 0L, false, "", "")
    // Empty details with a zeroed rule are emitted first, so the state has a value before any
    // details load.
    val referralsS = detailsS.startWith(DbReferralsDetails(emptyList(), rule)).shareState()
    val generateS = referralsEventsS.ofType(AppEvent.User.Referrals.Generate::class.java)
    val generateWithTokenS = generateS.withLatestFrom(tokenS)
    // With switchMap, a second generation tap drops the earlier request's result.
    val generateResultS = io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle(
        generateWithTokenS,
        { (_, token) -> api.generateReferral(token, scheduler) },
        false
    ).shareEvents()
    val generateStartedS = ObservableMap(generateS, { true })
    val isGeneratingS = Observable.merge(generateStartedS, ObservableMap(generateResultS, { false })).startWith(false)
    // Equal consecutive values are dropped, so the flag changes only when generating starts or
    // stops.
    val distinctIsGeneratingS = ObservableDistinctUntilChanged(isGeneratingS, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>()).shareState()
    val prizeDetailsEventsS = referralsEventsS.ofType(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java)
    // The latest chosen prize id is part of the state.
    val prizeDetailsS = ObservableMap(prizeDetailsEventsS, { it.prizeId }).shareState()
    val refreshEventsS = events.ofType(AppEvent.User.Refresh::class.java)
    // Only refreshes that RefreshFilter accepts force a fetch.
    val forcedRefreshS = ObservableFilter(refreshEventsS, RefreshFilter).cast(AppEvent.User.Refresh::class.java)
    val refreshS = ObservableMap(forcedRefreshS, { Unit }).shareEvents()
    // The selected remote account is turned into a ValueHolder of an optional account id by
    // StateMapper.
    val remoteAccountS = ObservableMap(selectedRemoteAccountS, { StateMapper(11)(it) as ValueHolder<Long?> }).shareState()
    // The repository fetch depends on the token, the account id and the forced refreshes, and
    // gives both a loading flag and a result stream.
    val fetch = dataRepo.fetchReferrals(tokenS as Observable<ValueHolder<String?>>, remoteAccountS, refreshS)
    // Combines the generation flag with the fetch's loading flag.
    val isLoadingS = distinctIsGeneratingS.or(fetch.isLoadingS).shareState()
    val state = ReferralsState(referralsS, prizeDetailsS, isLoadingS)
    val streamS = fetch.streamS
    // Errors come from three sources: failed details, failed generation requests and failed
    // fetches.
    val errorsS = Observable.merge(
        referralsDetailsS.ofType(ReferralsDetailsError::class.java),
        generateResultS.ofType(RequestError::class.java),
        streamS.ofType(FetchError::class.java)
    )
    // Each error's message is wrapped in a ValueHolder and then cast to a String for the Notify;
    // an error of any other type gives null.
    val messagesS = ObservableMap(
        errorsS,
        { error: Any ->
            ValueHolder(when (error) {
                is ReferralsDetailsError -> error.message
                is RequestError -> error.message
                is FetchError -> error.message
                else -> null
            })
        }).materializeOnSignal().map { Notify(it as String, null) }
    val generatedS = generateResultS.ofType(RequestSuccess::class.java)
    // A successful generation is shared: the default message, when there is one, then the link.
    val outputS = Observable.merge(messagesS, ObservableMap(generatedS, { (it.value as GenerateReferralResponse).let { r -> Share(r.defaultMessage?.let { "$it\n${r.url}" } ?: r.url) } }))
    return ReferralsAppModelOutput(state, outputS)
}
