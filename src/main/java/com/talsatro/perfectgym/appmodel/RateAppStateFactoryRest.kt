/*
 * Builds the rate-app dialog's state stream from app events, the app state, the install time and
 * one stream of prompt settings. The settings stream is split by class into schedules, settings
 * and state updates, each shared so that later subscribers get its latest value. Finished bookings
 * and install-time checks go to inputSettingsS.requestPrompt for a decision. Disabled settings,
 * positive class ratings and the daily check give a dialog state directly. Decided states and
 * direct states are merged into the single stream that RateAppAppModelOutput carries.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject

import io.reactivex.Observable

import dg.c_2
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import app.support.materializeOnSignal as filterPresent
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareLatest
import io.reactivex.rxkotlin.withLatestFrom as withLatest
import mapping.RateAppAppModelInputSettings
import app.mapping.RateAppAppModelOutput
import models.PromptDecision
import models.PromptSchedule
import models.PromptSettings
import models.PromptStateUpdate
import oh.f_2
import java.util.concurrent.TimeUnit

abstract class RateAppStateFactoryRest {
    companion object {
        @JvmStatic
        fun createRateAppState(
                appEventS: e_2,
                appStateS: c_2<*>,
                appInstallTimeS: Observable<*>,
                rateAppPromptSettingsS: Observable<*>,
                inputSettingsS: RateAppAppModelInputSettings): RateAppAppModelOutput {
            val scheduler = f_2.c
            // ofType splits the one settings stream by class, so a value of any other class
            // reaches none of the three streams.
            val scheduleS = rateAppPromptSettingsS.ofType(PromptSchedule::class.java).shareLatest()
            val settingsS = ObservableMap(rateAppPromptSettingsS.ofType(PromptSettings::class.java), { it.settings }).shareLatest()
            val stateUpdateS = rateAppPromptSettingsS.ofType(PromptStateUpdate::class.java).shareLatest()
            // Each schedule is paired with the latest install time; withLatestFrom drops a
            // schedule that arrives before any install time instead of holding it.
            val installTimeCheckS = ObservableMap(
                    scheduleS.withLatest(appInstallTimeS),
                    { (schedule, installTime) -> schedule.checkAfterInstall(installTime) })
                    .shareLatest()
            // combineLatest needs one app state and one settings value before anything flows;
            // after that, settings pass only while settings.isActiveIn holds for the current app
            // state.
            val dailyCheckS = ObservableMap(
                    ObservableFilter(
                            Observable.combineLatest(appStateS, settingsS, { appState, settings -> appState to settings }),
                            { (appState, settings) -> settings.isActiveIn(appState) }),
                    { (_, settings) -> settings })
                    .N(1L, TimeUnit.DAYS, scheduler)
                    .p(10L, TimeUnit.SECONDS, scheduler)
                    .shareEvents()
            // Only positive class ratings count, and only while the latest settings are enabled; a
            // rating that arrives before any settings is dropped.
            val rateClassS = ObservableMap(
                    ObservableFilter(
                            ObservableFilter(appEventS.ofType(AppEvent.User.Classes.RateClass::class.java), { it.isPositive })
                                    .withLatest(settingsS),
                            { (_, settings) -> settings.isEnabled }),
                    { (_, settings) -> settings })
                    .shareEvents()
            // Each finished booking becomes the latest settings' bookingCheck, which then joins
            // the install-time checks on the way to requestPrompt.
            val bookingFinishedCheckS = ObservableMap(
                    appEventS.ofType(AppEvent.User.Classes.BookingFinished::class.java)
                            .shareEvents()
                            .withLatest(settingsS),
                    { (_, settings) -> settings.bookingCheck() })
            // Disabled settings map straight to their hiddenState without asking for a decision.
            val disabledS = ObservableMap(ObservableFilter(settingsS, { !it.isEnabled }), { it.hiddenState() }).shareEvents()
            // Decisions come either from requestPrompt, applied to each booking or install-time
            // check, or as they stand from the state updates in the settings stream.
            val decisionS = Observable.merge(
                    ObservableMap(Observable.mergeArray(bookingFinishedCheckS, installTimeCheckS), { check -> inputSettingsS.requestPrompt(check) }, 1)
                            .shareLatest()
                            .F(PromptDecision::class.java),
                    stateUpdateS)
            val decidedStateS = ObservableMap(decisionS, { it.dialogState }).filterPresent()
            val triggerS = Observable.merge(disabledS, rateClassS, dailyCheckS)
            // Decided and triggered dialog states are merged in arrival order, with no priority
            // between them.
            val dialogStateS = Observable.merge(decidedStateS, ObservableMap(triggerS, { it.dialogState }).shareEvents()).shareEvents()
            return RateAppAppModelOutput(dialogStateS)
        }
    }
}
