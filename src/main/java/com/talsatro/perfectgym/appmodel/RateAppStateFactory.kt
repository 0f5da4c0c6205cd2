package com.talsatro.perfectgym.appmodel

import events.EventSubject

import io.reactivex.Completable
import io.reactivex.Observable

import app.mapping.CheckInAppReviewAvailability
import app.mapping.RateAppAppModelOutput
import app.mapping.StateMapper
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareLatest
import io.reactivex.rxkotlin.withLatestFrom as withLatest
import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import com.talsatro.perfectgym.data.RateAppTrigger
import java.time.Instant

abstract class RateAppStateFactory {
    companion object {
        @JvmStatic
        fun createRateAppState(
                appEventS: EventSubject<AppEvent>,
                appStateS: Observable<*>,
                appInstallTimeS: Observable<*>,
                rateAppPromptSettingsS: Observable<*>,
                inputSettingsS: (Any?) -> Any?): RateAppAppModelOutput {
            // The stored settings; while none are stored the database stream gives nothing.
            val settingsS = rateAppPromptSettingsS.ofType(DbRateAppPromptSettings::class.java).shareLatest()
            val nowS = appStateS.ofType(Instant::class.java)
            // When no settings are stored by the trigger's second tick, the install time makes the
            // first ones: the prompt comes 30 days later or after 10 class bookings.
            val firstSettingsS = nowS.skip(1).take(1).takeUntil(settingsS)
                    .withLatest(appInstallTimeS.ofType(Instant::class.java))
                    .map { (_, installTime) -> StateMapper(21)(installTime) as DbRateAppPromptSettings }
            // The usage period is due at most once for each stored settings value.
            val usagePeriodS = settingsS.switchMap { settings ->
                nowS.filter { StateMapper(22)(it to settings) as Boolean }.take(1)
            }.map { StateMapper(24)(it) as RateAppTrigger }
            // Only a top rating counts, and only while prompting is on.
            val rateClassS = appEventS.ofType(AppEvent.User.Classes.RateClass::class.java)
                    .filter { StateMapper(25)(it) as Boolean }
                    .withLatest(settingsS)
                    .filter { (_, settings) -> StateMapper(23)(settings) as Boolean }
                    .map { StateMapper(27)(it) as RateAppTrigger }
            // Each finished booking counts one down; reaching 0 while prompting is on is due.
            val bookedSettingsS = appEventS.ofType(AppEvent.User.Classes.BookingFinished::class.java)
                    .withLatest(settingsS)
                    .map { (_, settings) -> StateMapper(28)(settings) as DbRateAppPromptSettings }
                    .shareEvents()
            val bookingS = bookedSettingsS.filter { StateMapper(29)(it) as Boolean }.map { RateAppTrigger.CLASS_BOOKING }
            val triggerS = Observable.merge(usagePeriodS, rateClassS, bookingS).shareEvents()
            // After a prompt the settings start again from now.
            val promptedSettingsS = triggerS.withLatest(nowS).map { (_, now) -> StateMapper(21)(now) as DbRateAppPromptSettings }
            val savedS = Observable.merge(firstSettingsS, bookedSettingsS.filter { !(StateMapper(29)(it) as Boolean) }, promptedSettingsS)
                    .concatMap { (inputSettingsS(it) as Completable).toObservable<Any>() }
            // A due prompt asks the app to show the review prompt when it may.
            val dialogStateS = Observable.merge(triggerS.map { CheckInAppReviewAvailability }, savedS).shareEvents()
            return RateAppAppModelOutput(dialogStateS)
        }
    }
}
