/*
 * Builds the contract purchase model: a check of whether a contract can be bought, the purchase
 * itself, two Boolean flags and an output stream. Both flows take the same path: events of one
 * type are picked from events and mapped, joined with tokenS by withToken, sent through their own
 * ContractRequest with switchMapSingle, and their results are split by type. The check flag is
 * built from mapped check results. The buying flag is built from buy starts and buy results, and
 * both flags begin at false. Distinct purchase results become events and ApiError results become
 * error values, and the two are merged into the output stream.
 */
package com.talsatro.perfectgym.appmodel

import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import app.support.ValueHolder

import app.support.RxExtensions

fun createContractPurchaseState(
    events: Observable<*>,
    tokenS: Observable<*>,
    filterPredicate: (Any, Any) -> Any?,
    scheduler: Scheduler,
): app.mapping.BuyContractAppModelOutput {
    val checkEventS = events.ofType(AppEvent.User.Account.Contract.CheckContractPurchaseAvailable::class.java)
    val checkMapping = app.mapping.AppModelMappers(18)
    val checkMapper = checkMapping
    val checkWithTokenS = RxExtensions.withToken(RxExtensions.publishLatest(ObservableMap(checkEventS, checkMapper)), tokenS)
    val checkRequest = app.mapping.ContractRequest(3, scheduler, filterPredicate)
    val checkRequestMapper = checkRequest
    // switchMapSingle disposes a pending check when a newer one arrives, so an older result never
    // overrides a newer one.
    val checkResultS = RxExtensions.replayLatest(checkWithTokenS.switchMapSingle(checkRequestMapper))
    val checkSuccessS = checkResultS.ofType(app.model.requests.RequestSuccess::class.java)
    val availabilityMapping = app.mapping.AppModelMappers(19)
    val availabilityMapper = availabilityMapping
    val availabilityS = RxExtensions.replayLatest(ObservableMap(checkSuccessS, availabilityMapper))
    val checkFailureS = RxExtensions.replayLatest(checkResultS.ofType(app.model.requests.RequestFailure::class.java))
    val checkFailureMapping = app.mapping.AppModelMappers(20)
    val checkFailureMapper = checkFailureMapping
    val checkStateS = Observable.merge(availabilityS, ObservableMap(checkFailureS, checkFailureMapper))
    val initialLoading = false
    // startWith gives subscribers false before any check result arrives.
    val checkingS = RxExtensions.replayLatest(checkStateS.startWith(initialLoading))
    val buyEventS = events.ofType(AppEvent.User.Account.Contract.BuyContract::class.java)
    val buyMapping = app.mapping.AppModelMappers(23)
    val buyMapper = buyMapping
    val buyRequestS = RxExtensions.publishLatest(ObservableMap(buyEventS, buyMapper))
    val buyWithTokenS = RxExtensions.withToken(buyRequestS, tokenS)
    val buyRequest = app.mapping.ContractRequest(3, scheduler, filterPredicate)
    val buyRequestMapper = buyRequest
    // A second buy made while the first is still pending drops the first request's result.
    val buyResultS = RxExtensions.replayLatest(buyWithTokenS.switchMapSingle(buyRequestMapper))
    val buySuccessS = RxExtensions.replayLatest(buyResultS.ofType(app.model.requests.RequestSuccess::class.java))
    val purchasedMapping = app.mapping.AppModelMappers(24)
    val purchasedMapper = purchasedMapping
    val purchasedS = RxExtensions.publishLatest(ObservableMap(buySuccessS, purchasedMapper))
    val buyStartMapping = app.mapping.AppModelMappers(25)
    val buyStartMapper = buyStartMapping
    val buyStartS = ObservableMap(buyRequestS, buyStartMapper)
    val buyEndMapping = app.mapping.AppModelMappers(26)
    val buyEndMapper = buyEndMapping
    // The flag takes the start mapper's value on each buy request and the end mapper's value on
    // each buy result, whether it succeeded or not.
    val buyingS = RxExtensions.replayLatest(Observable.merge(buyStartS, ObservableMap(buyResultS, buyEndMapper)).startWith(initialLoading))
    val purchasedChangesS = RxExtensions.distinctChanges(purchasedS)
    // Of the buy failures, only ApiError results reach the output; check failures feed the check
    // flag alone.
    val buyFailureS = buyResultS.ofType(app.model.requests.ApiError::class.java)
    val purchasedEventMapper = app.mapping.EventMappers(11)
    val purchasedEventS = ObservableMap(purchasedChangesS, purchasedEventMapper)
    val errorMapping = app.mapping.FailureToErrorMapper.FIRST
    val errorMapper = io.reactivex.functions.Function<Any, ValueHolder<Any?>> { errorMapping(it) as ValueHolder<Any?> }
    val outputS = Observable.merge(purchasedEventS, RxExtensions.distinctChanges(RxExtensions.materializeOnSignal(ObservableMap(buyFailureS, errorMapper))))
    val state = app.mapping.BuyContractAppOutput(checkingS as Observable<Boolean>, buyingS as Observable<Boolean>)
    return app.mapping.BuyContractAppModelOutput(state, outputS)
}
