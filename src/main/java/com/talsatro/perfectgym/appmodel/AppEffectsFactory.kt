package com.talsatro.perfectgym.appmodel

import app.mapping.DeviceRegistrationOutput
import app.mapping.EffectTransformer
import app.mapping.FunctionAdapter
import app.mapping.PerfectGymApiBridge
import app.mapping.RegistrationErrorMapper
import app.mapping.RegistrationFunctionAdapter
import app.mapping.RegistrationLambdas
import app.mapping.RegistrationMappers
import app.mapping.StateCombiners
import app.model.requests.ApiFailure
import app.model.requests.ContractEntry
import app.model.requests.Failure
import app.support.ValueHolder
import app.support.combinePair as combineLatestPair
import app.support.combineLatestWith
import app.support.distinctChanges
import app.support.fetchWithRetry
import app.support.publishLatest
import app.support.replayLatest
import app.support.subscribeWith
import app.support.ignoreUntil as withLatestFromPair

/**
 * Builds the device registration stream graph from its input streams and the three API bridges.
 */
object AppEffectsFactory {

    @JvmField
    val transformer = EffectTransformer()

    @JvmStatic
    fun createAppEffects(
        userTokenS: qg.g_2,
        selectedRemoteAccountS: qg.g_2,
        emails: String?,
        appPackageName: String?,
        eventS: eh.f0_2,
        deviceBridge: PerfectGymApiBridge,
        deviceCatalogBridge: PerfectGymApiBridge,
        userBridge: PerfectGymApiBridge,
        scheduler: qg.o_2
    ): DeviceRegistrationOutput {
        // Repeated tokens are dropped, and late subscribers still receive the current token.
        val replayUserTokenS = userTokenS.distinctChanges().replayLatest()
        // Starts from appPackageName, and only changed values pass through to the registration
        // requests.
        val replayPackageS =
            eh.f0_2(eventS, RegistrationFunctionAdapter(RegistrationLambdas(28), 13), 3)
                .I(ValueHolder(appPackageName))
                .replayLatest()
                .distinctChanges()
                .replayLatest()
        // Holds the e-mail state; it is seeded with emails and fed back by emailUpdateS.
        val mutationS = eg.c_2.R(ValueHolder(emails))
        val registrationS = replayPackageS.combineLatestWith(mutationS, RegistrationLambdas(29)).replayLatest()
        val registerDeviceS = replayPackageS.combineLatestWith(mutationS, RegistrationMappers(0))
        val accountWithEmailS = selectedRemoteAccountS.combineLatestPair(mutationS).distinctChanges()
        // One registration call is made per token and registration pair, retried on scheduler and
        // shared among its readers.
        val registerResultS =
            qg.g_2.l(replayUserTokenS, registrationS, StateCombiners(25))
                .fetchWithRetry(deviceBridge, scheduler)
                .publishLatest()
        // registerWithStateS feeds two branches, catalogCandidateS and skippedCatalogS, so each
        // registration ends up either requested or skipped.
        val registerWithStateS = registerDeviceS.O(replayUserTokenS, mutationS, nh.a_2.b0)
        val catalogCandidateS =
            eh.a0_2(registerWithStateS, RegistrationFunctionAdapter(RegistrationMappers(1), 4), 0)
        val catalogRequestS =
            eh.f0_2(catalogCandidateS, RegistrationFunctionAdapter(RegistrationMappers(2), 5), 3)
        val skippedCatalogS =
            eh.a0_2(registerWithStateS, RegistrationFunctionAdapter(RegistrationMappers(3), 6), 0)
        val catalogResultS =
            eh.f0_2(catalogRequestS, RegistrationFunctionAdapter(RegistrationMappers(6), 8), 3)
                .fetchWithRetry(deviceCatalogBridge, scheduler)
                .publishLatest()
        val accountWithTokenS = accountWithEmailS.withLatestFromPair(replayUserTokenS)
        val accountResultS =
            eh.f0_2(accountWithTokenS, RegistrationFunctionAdapter(RegistrationMappers(4), 7), 3)
                .fetchWithRetry(userBridge, scheduler)
                .publishLatest()
        // Only ContractEntry results count as a registered e-mail; failures go to failureS
        // instead.
        val registeredEmailS =
            eh.f0_2(
                registerResultS.F(ContractEntry::class.java),
                RegistrationFunctionAdapter(RegistrationMappers(5), 9),
                3
            )
        val emailUpdateS =
            qg.g_2.B(
                registeredEmailS,
                eh.f0_2(
                    accountResultS.F(ContractEntry::class.java),
                    RegistrationFunctionAdapter(RegistrationMappers(7), 10),
                    3
                )
            ).publishLatest()
        val outputS = eh.f0_2(emailUpdateS, RegistrationFunctionAdapter(RegistrationMappers(8), 11), 3)
        // push updates back into the e-mail state subject
        emailUpdateS.subscribeWith(mutationS)
        // Failures from registration, account lookup and catalog fetch, plus skipped catalogs, are
        // merged into one error stream.
        val failureS =
            qg.g_2.A(
                registerResultS.F(ApiFailure::class.java),
                accountResultS.F(Failure::class.java),
                catalogResultS.F(Failure::class.java),
                eh.f0_2(skippedCatalogS, RegistrationFunctionAdapter(RegistrationMappers(9), 12), 3)
            )
        // Consecutive identical errors are reported only once.
        val errorS = eh.f0_2(failureS, FunctionAdapter(RegistrationErrorMapper, 0), 3).distinctChanges()
        // Output and error streams are merged into a single stream.
        return DeviceRegistrationOutput(qg.g_2.D(outputS, errorS))
    }
}
