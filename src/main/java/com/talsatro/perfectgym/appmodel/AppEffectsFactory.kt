/*
 * Builds the device-registration effect graph from the user token, the selected remote account, an
 * event stream and the initial e-mail and package values. It returns a single merged stream of
 * updates and errors. Package and e-mail state drive three requests: a registration call on
 * deviceBridge, a catalog call on deviceCatalogBridge reached through filters on each device tick,
 * and an account call on userBridge. ContractEntry results of the registration and account calls
 * become e-mail updates that are pushed back into the e-mail relay, so every update re-drives the
 * streams that read it. Failures from all three calls, plus the filtered-out catalog branch, are
 * mapped to errors.
 */
package com.talsatro.perfectgym.appmodel

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable
import io.reactivex.Scheduler

import app.mapping.DeviceRegistrationOutput
import app.mapping.RegistrationFunctionAdapter as FunctionAdapter
import app.mapping.PerfectGymApiBridge
import app.mapping.RegistrationErrorMapper
import app.mapping.RegistrationFunctionAdapter
import app.mapping.ClubDetailsMappers as RegistrationLambdas
import app.mapping.DeviceAndCatalogMapper as RegistrationMappers
import app.mapping.StateCombiners
import app.model.requests.ApiFailure
import app.model.requests.ContractEntry
import app.model.requests.Failure
import app.support.ValueHolder
import app.support.latestHeldOnChange as combineLatestPair
import app.support.combineLatestWith
import app.support.distinctChanges
import app.support.fetchWithRetry
import app.support.materializeOnSignal
import app.support.publishLatest
import app.support.replayLatest
import app.support.subscribeWith
import app.support.ignoreUntil as withLatestFromPair
import io.reactivex.rxkotlin.withLatestFrom

/**
 * Has no fields, so each call to createAppEffects builds a fresh graph with its own e-mail relay.
 */
object AppEffectsFactory {

    @JvmStatic
    fun createAppEffects(
        userTokenS: Observable<*>,
        selectedRemoteAccountS: Observable<*>,
        emails: String?,
        appPackageName: String?,
        eventS: Observable<*>,
        deviceBridge: PerfectGymApiBridge,
        deviceCatalogBridge: PerfectGymApiBridge,
        userBridge: PerfectGymApiBridge,
        scheduler: Scheduler
    ): DeviceRegistrationOutput {
        // The token is held, deduplicated and replayed so that later joins such as withLatestFrom
        // see the current token at once.
        val replayUserTokenS = (userTokenS as Observable<ValueHolder<String?>>).materializeOnSignal().distinctChanges().replayLatest()
        // Each event is mapped to a package holder and seeded with appPackageName, so this stream
        // has a value before any event arrives.
        val replayPackageS =
            ObservableMap(eventS, RegistrationFunctionAdapter(RegistrationLambdas(28), 13))
                .startWith(ValueHolder(appPackageName))
                .replayLatest()
                .distinctChanges()
                .replayLatest()
        // Starts with emails and is later fed by emailUpdateS, which closes a loop: each update
        // re-triggers registrationS, registerDeviceS and accountWithEmailS.
        val mutationS = BehaviorRelay.createDefault<Any>(ValueHolder(emails))
        val registrationS = replayPackageS.combineLatestWith(mutationS, RegistrationLambdas(29)).replayLatest()
        val registerDeviceS = replayPackageS.combineLatestWith(mutationS, RegistrationMappers(0))
        val accountWithEmailS = selectedRemoteAccountS.combineLatestPair(mutationS).distinctChanges()
        // combineLatest emits only after both the token and the registration state have a value,
        // and again on each change to either, so each e-mail update can start another registration
        // call.
        val registerResultS =
            Observable.combineLatest(replayUserTokenS, registrationS, StateCombiners(25))
                .fetchWithRetry(deviceBridge, scheduler)
                .publishLatest()
        // Pairs each device tick with the current token and e-mail; ticks that arrive before both
        // of these have emitted are dropped.
        val registerWithStateS = registerDeviceS.withLatestFrom(replayUserTokenS, mutationS)
        // This filter and the one on skippedCatalogS split the same ticks: one branch leads to the
        // catalog call, the other to an error through RegistrationMappers(9).
        val catalogCandidateS =
            ObservableFilter(registerWithStateS, RegistrationFunctionAdapter(RegistrationMappers(1), 4))
        val catalogRequestS =
            ObservableMap(catalogCandidateS, RegistrationFunctionAdapter(RegistrationMappers(2), 5))
        val skippedCatalogS =
            ObservableFilter(registerWithStateS, RegistrationFunctionAdapter(RegistrationMappers(3), 6))
        val catalogResultS =
            ObservableMap(catalogRequestS, RegistrationFunctionAdapter(RegistrationMappers(6), 8))
                .fetchWithRetry(deviceCatalogBridge, scheduler)
                .publishLatest()
        val accountWithTokenS = accountWithEmailS.withLatestFromPair(replayUserTokenS)
        val accountResultS =
            ObservableMap(accountWithTokenS, RegistrationFunctionAdapter(RegistrationMappers(4), 7))
                .fetchWithRetry(userBridge, scheduler)
                .publishLatest()
        val registeredEmailS =
            ObservableMap(
                registerResultS.ofType(ContractEntry::class.java),
                RegistrationFunctionAdapter(RegistrationMappers(5), 9))
        // publishLatest shares one upstream between outputS and the relay feed below.
        val emailUpdateS =
            Observable.merge(
                registeredEmailS,
                ObservableMap(
                    accountResultS.ofType(ContractEntry::class.java),
                    RegistrationFunctionAdapter(RegistrationMappers(7), 10))
            ).publishLatest()
        val outputS = ObservableMap(emailUpdateS, RegistrationFunctionAdapter(RegistrationMappers(8), 11))
        // push updates back into the e-mail state subject
        emailUpdateS.subscribeWith(mutationS)
        // Registration failures are selected as ApiFailure, while account and catalog failures are
        // selected as Failure.
        val failureS =
            Observable.merge(
                registerResultS.ofType(ApiFailure::class.java),
                accountResultS.ofType(Failure::class.java),
                catalogResultS.ofType(Failure::class.java),
                ObservableMap(skippedCatalogS, RegistrationFunctionAdapter(RegistrationMappers(9), 12))
            )
        // distinctChanges drops an error that equals the one just before it.
        val errorS = ObservableMap(failureS, FunctionAdapter(RegistrationErrorMapper, 0)).distinctChanges()
        return DeviceRegistrationOutput(Observable.mergeArray(outputS, errorS))
    }
}
