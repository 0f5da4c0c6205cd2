/*
 * Produces profile reloads triggered when the profile screen or the home screen starts. Starts are
 * throttled, mapped, paired with the token and passed through materializeOnSignal. Each resulting
 * item is then loaded through the database forwarder, and the load results are published as the
 * refresh stream.
 */
package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import events.EventSubject
import lambdas.ClubAccountFunction
import app.mapping.EventMapper2 as ClubAccountLambda
import app.mapping.DbApiForwarder
import lambdas.ProfileLoadLambda
import lambdas.ProfileRefresh
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.Observable as Observable2
import io.reactivex.Scheduler
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle as StreamOperator
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.support.RxExtensions
import com.talsatro.perfectgym.appmodel.AppValidation as LifecycleEvents
import java.util.concurrent.TimeUnit

object ProfileRefreshFactory {
    fun buildProfileRefresh(
        eventS: EventSubject<AppEvent>,
        tokenS: Observable2<*>,
        dbApi: DbApiForwarder?,
        scheduler: Scheduler
    ): ProfileRefresh {
        val type = LifecycleCallbackType.START

        // Starts of the profile or home screen, at most once a minute
        val screenStarts = Observable2.merge(
            LifecycleEvents.createScreenLifecycleStream(eventS, Screen.PROFILE, type),
            LifecycleEvents.createScreenLifecycleStream(eventS, Screen.HOME, type)
        )
            .throttleFirst(1L, TimeUnit.MINUTES, scheduler)

        // The throttle is applied after the merge, so both screens share one window. A HOME start
        // at 0 s opens it, a PROFILE start at 30 s is dropped, and a start at 70 s passes.
        val periodicUpdate = RxExtensions.materializeOnSignal(
            RxExtensions.withToken(
                ObservableMap(screenStarts, ClubAccountFunction(ClubAccountLambda(21), 16)),
                tokenS
            )
        )

        // delayErrors is false, so an error from any load Single ends this stream at once rather
        // than after the other loads finish.
        return ProfileRefresh(
            RxExtensions.publishLatest(
                StreamOperator(periodicUpdate, ClubAccountFunction(ProfileLoadLambda(5, dbApi), 17) as Function<Any, SingleSource<Any>>, false)
            )
        )
    }
}
