/*
 * Builds the classes details state by turning user refresh events into fetch triggers and passing
 * them to dataRepo.fetchQuanoVio. Refresh events are first filtered by RefreshClassesPredicate and
 * mapped, then merged with every emission of the disposable input. The token, the company id of
 * the selected account and an initial state derived from that account go to the same fetch. The
 * output exposes the fetch's loading flag unchanged and turns its Failure items into error
 * messages.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable

import com.talsatro.perfectgym.data.repo.DataRepo
import mapping.ClassesDetailsAppModelOutput
import app.mapping.QuanoVioAppOutput
import mapping.ClassesLambda
import mapping.FunctionAdapter as ClassesMapper
import mapping.FunctionAdapter
import mapping.Mappers
import app.model.requests.Failure
import app.support.RxExtensions
import app.support.ValueHolder
import com.talsatro.perfectgym.data.RemoteAccountDetails

/**
 * Most inputs are untyped and are cast where they reach the repo, and these casts are unchecked,
 * so each stream must already emit the element type that fetchQuanoVio expects.
 */
fun createClassesState(
    eventS: EventSubject<*>,
    dataRepo: DataRepo,
    userTokenS: Observable<*>,
    disposable: Observable<*>,
    selectedRemoteAccountS: Observable<*>
): ClassesDetailsAppModelOutput {
    // Only refresh events aimed at the classes details
    val clientRefreshS = ObservableFilter(
        eventS.ofType(AppEvent.User.Refresh::class.java),
        FunctionAdapter(RefreshClassesPredicate, 2)).ofType(AppEvent.User.Refresh::class.java)
    // Each refresh event that passes the filter is mapped into a trigger item, and the merge below
    // puts these beside the disposable ticks.
    val refreshS = ObservableMap(clientRefreshS, ClassesMapper(ClassesLambda(21), 19))
    // The initial state is derived from each selected-account emission, and the fetch receives it
    // cast to ValueHolder<Long?>.
    val initState = RxExtensions.replayLatest(
        ObservableMap(selectedRemoteAccountS, ClassesMapper(ClassesLambda(22), 20))
    )
    // The fetch takes the selected membership's company id; the trigger handed in (every ten
    // minutes) fetches again, as a class-details refresh does.
    val companyIdS = RxExtensions.replayLatest(RxExtensions.materializeOnSignal(
        selectedRemoteAccountS as Observable<ValueHolder<RemoteAccountDetails?>>).map { it.companyId })
    // The fourth argument turns every disposable item into Unit and merges it with the client
    // refreshes, so either source can ask the repo to fetch again.
    val quanoVioOutput = dataRepo.fetchQuanoVio(
        userTokenS as Observable<ValueHolder<String?>>,
        companyIdS,
        initState as Observable<ValueHolder<Long?>>,
        Observable.merge(refreshS, disposable.map { Unit }) as Observable<Unit>
    )

    // Only the error stream is derived here, while the loading flag passes straight through.
    return ClassesDetailsAppModelOutput(
        QuanoVioAppOutput(
            quanoVioOutput.isLoadingS
        ),
        // Failures of the fetch mapped to error messages
        RxExtensions.publishLatest(
            RxExtensions.materializeOnSignal(
                ObservableMap(
                    quanoVioOutput.streamS.ofType(Failure::class.java),
                    FunctionAdapter(Mappers.classesErrorMessage, 0)) as Observable<ValueHolder<Any?>>
            )
        )
    )
}
