/*
 * Turns favourites-filter events into saves through the database forwarder and exposes settings
 * view data together with errors. Each filter event is mapped, replayed and saved. A save result
 * reaches the output only when it is a MarkFavouriteFailure, which is merged with the settings
 * failures into one error stream.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import app.mapping.DbApiForwarder
import lambdas.ErrorFunction
import lambdas.ErrorLambdas
import lambdas.FavouritesFunction
import lambdas.FavouritesLambda
import app.mapping.FavouritesSettingsAppModelOutput
import app.mapping.FavouritesSettingsAppOutput
import lambdas.FavouritesSettingsLambda
import lambdas.FilterSaveLambda
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.Observable as Observable2
import app.model.requests.ListHolder
import requests.MarkFavouriteFailure
import app.model.requests.SimpleFailure
import app.support.RxExtensions

object FavouritesFilterFactory {
    fun buildFavouritesFilter(
        e: EventSubject<*>,
        favouritesSettings: Observable2<*>,
        dbApi: DbApiForwarder?
    ): FavouritesSettingsAppModelOutput {
        val filterEvents = RxExtensions.replayLatest(
            ObservableMap(
                e.ofType(AppEvent.User.Classes.SetFavouritesFilter::class.java),
                FavouritesFunction(FavouritesLambda(29), 13)
            )
        )

        // flatMapSingle starts each save as its event arrives, without waiting for earlier saves.
        // The cast throws if the lambda returns anything but a Single.
        val saveResults: Observable2<*> = RxExtensions.replayLatest(
            filterEvents.flatMapSingle { FavouritesFunction(FilterSaveLambda(23, dbApi), 14).apply(it) as io.reactivex.Single<*> }
        )

        // Settings values that are neither ListHolder nor SimpleFailure are dropped.
        val settingsS = favouritesSettings.ofType(ListHolder::class.java)
        val settingsFailureS = favouritesSettings.ofType(SimpleFailure::class.java)
        val settingsViewData = ObservableMap(settingsS, FavouritesFunction(FavouritesSettingsLambda(0), 15))

        val errorS = Observable2.merge(
            saveResults.ofType(MarkFavouriteFailure::class.java),
            settingsFailureS
        )
        val errors = RxExtensions.materializeOnSignal(
            ObservableMap(errorS, ErrorFunction(ErrorLambdas.favouritesSettingsErrors, 0))
        )

        return FavouritesSettingsAppModelOutput(FavouritesSettingsAppOutput(settingsViewData), errors)
    }
}
