/*
 * Builds the add and remove favourite actions. Each user event is paired with the latest token and
 * sent as a request, and the results are split into a success stream and a failure stream. Those
 * streams drive a progress flag for each action, a combined progress flag and the success events.
 * Favourite class lists and their failures become view data. Failures from adds, from removes and
 * from the class list all feed one error stream.
 */
package com.talsatro.perfectgym.appmodel

import lambdas.ErrorFunction
import lambdas.ErrorLambdas
import lambdas.FavouriteActions
import app.mapping.FavouriteClassesAppOutput
import lambdas.FavouriteRequestLambda
import lambdas.FavouritesFunction
import lambdas.FavouritesLambda
import lambdas.FavouritesMapper
import lambdas.ProgressCombiner
import lambdas.RequestCombiner
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.Observable as Observable2
import io.reactivex.Scheduler
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import io.reactivex.schedulers.Schedulers
import app.support.RxExtensions

object FavouritesFactory {
    fun buildFavouriteStates(
        requests: Observable2<*>,
        tokenS: Observable2<*>,
        request: Function2<*, *, *>?,
        scheduler: Scheduler?
    ): Pair<Observable2<*>, Observable2<*>> {
        // withLatestFrom drops any request emitted before tokenS has produced a value; later
        // requests use whichever token is newest at that moment.
        val requestsWithToken = requests.withLatestFrom(tokenS, FavouritesFunction(RequestCombiner(20), 5))
        // flatMapSingle subscribes to each request's Single without waiting for earlier ones, so
        // results can arrive out of order. The cast throws if the mapped value is not a Single.
        val results: Observable2<*> = RxExtensions.replayLatest(
            requestsWithToken.flatMapSingle { FavouritesFunction(FavouriteRequestLambda(scheduler, request, 1), 6).apply(it) as io.reactivex.Single<*> }
        )

        // Results that are neither ContractEntry nor CodedFailure reach neither stream of the
        // pair.
        return Pair(
            results.ofType(ContractEntry::class.java),
            results.ofType(CodedFailure::class.java)
        )
    }

    fun buildFavouriteActions(
        eventS: Observable2<*>,
        tokenS: Observable2<*>,
        favouriteClassesS: Observable2<*>,
        addRequest: Function2<*, *, *>?,
        removeRequest: Function2<*, *, *>?
    ): FavouriteActions {
        // This one computation scheduler is handed to both the add request pipeline and the remove
        // request pipeline.
        val scheduler = Schedulers.computation()

        val addEvents = RxExtensions.publishLatest(
            ObservableMap(
                eventS.ofType(AppEvent.User.Classes.AddToFavourites::class.java),
                FavouritesMapper(FavouritesLambda(16), 29)
            )
        )

        val removeEvents = RxExtensions.publishLatest(
            ObservableMap(
                eventS.ofType(AppEvent.User.Classes.RemoveFromFavourites::class.java),
                FavouritesFunction(FavouritesLambda(18), 1)
            )
        )

        val addResults = buildFavouriteStates(addEvents, tokenS, addRequest, scheduler)
        val addSuccessS = addResults.first
        val addFailureS = addResults.second
        // Emits false before any add event. After that, whichever of the event, failure and
        // success mappings emitted last is the latest value.
        val addProgress = RxExtensions.replayLatest(
            Observable2.merge(
                ObservableMap(addEvents, FavouritesFunction(FavouritesLambda(19), 2)),
                ObservableMap(addFailureS, FavouritesFunction(FavouritesLambda(20), 3)),
                ObservableMap(addSuccessS, FavouritesFunction(FavouritesLambda(22), 4))
            )
                .startWith(false)
        )

        val removeResults = buildFavouriteStates(removeEvents, tokenS, removeRequest, scheduler)
        val removeSuccessS = removeResults.first
        val removeFailureS = removeResults.second
        val removeProgress = RxExtensions.replayLatest(
            Observable2.merge(
                ObservableMap(removeEvents, FavouritesFunction(FavouritesLambda(21), 9)),
                ObservableMap(removeSuccessS, FavouritesFunction(FavouritesLambda(25), 10)),
                ObservableMap(removeFailureS, FavouritesFunction(FavouritesLambda(26), 11))
            )
                .startWith(false)
        )

        // Emits once for each successful add or remove, without telling the two apart.
        val successEvents = RxExtensions.publishLatest(
            ObservableMap(
                Observable2.merge(addSuccessS, removeSuccessS),
                FavouritesFunction(FavouritesLambda(27), 12)
            )
        )

        // Both progress inputs are seeded with false, so combineLatest emits at once, and the
        // outer startWith puts one more false ahead of that first value.
        val progressS = RxExtensions.replayLatest(
            Observable2.combineLatest(addProgress, removeProgress, ProgressCombiner(29)).startWith(false)
        )

        val classesS: Observable2<*> = RxExtensions.replayLatest(favouriteClassesS)
        // Only ListHolder and SimpleFailure values from the class stream are used; values of any
        // other type are ignored.
        val classesListS = RxExtensions.replayLatest(classesS.ofType(ListHolder::class.java))
        val classesFailureS = RxExtensions.replayLatest(classesS.ofType(SimpleFailure::class.java))
        val favouriteClasses = RxExtensions.replayLatest(
            Observable2.merge(
                ObservableMap(classesListS, FavouritesMapper(FavouritesLambda(28), 28)),
                ObservableMap(classesFailureS, FavouritesFunction(FavouritesLambda(17), 0))
            )
        )

        // Class-list failures reach both favouriteClasses and this error stream.
        val errorS = Observable2.merge(addFailureS, removeFailureS, classesFailureS)
        val errors = RxExtensions.publishLatest(
            RxExtensions.materializeOnSignal(
                ObservableMap(errorS, ErrorFunction(ErrorLambdas.favouriteClassesErrors, 0))
            )
        )

        return FavouriteActions(FavouriteClassesAppOutput(favouriteClasses, progressS, successEvents), errors)
    }
}
