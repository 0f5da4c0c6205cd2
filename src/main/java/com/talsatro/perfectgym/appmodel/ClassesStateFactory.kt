package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.data.repo.DataRepo
import mapping.ClassesDetailsAppModelOutput
import app.mapping.QuanoVioAppOutput
import mapping.ClassesLambda
import mapping.ClassesMapper
import mapping.FunctionAdapter
import mapping.Mappers
import app.model.requests.Failure
import app.support.RxExtensions

/**
 * Builds the classes-details output: a loading flag plus an error-message stream, fetched per
 * selected remote account and again on each matching user refresh.
 */
fun createClassesState(
    eventS: eg.e_2<*>,
    dataRepo: DataRepo,
    userTokenS: qg.g_2<*>,
    disposable: dg.c_2<*>,
    selectedRemoteAccountS: qg.g_2<*>
): ClassesDetailsAppModelOutput {
    // Only refresh events aimed at the classes details
    val clientRefreshS = eh.a0_2(
        eventS.F(AppEvent.User.Refresh::class.java),
        FunctionAdapter(RefreshClassesPredicate, 2),
        0
    ).e(AppEvent.User.Refresh::class.java)
    val refreshS = eh.f0_2(clientRefreshS, ClassesMapper(ClassesLambda(21), 19), 3)
    // Shared so the repo and any other subscriber see the same latest account-derived state rather
    // than each re-running the mapping.
    val initState = RxExtensions.replayLatest(
        eh.f0_2(selectedRemoteAccountS, ClassesMapper(ClassesLambda(22), 20), 3)
    )
    val quanoVioOutput = dataRepo.fetchQuanoVio(
        userTokenS,
        disposable,
        initState,
        refreshS
    )

    // Only Failure items of the fetch stream reach the error output; successful results are not
    // exposed here.
    return ClassesDetailsAppModelOutput(
        QuanoVioAppOutput(
            quanoVioOutput.isLoadingS
        ),
        // Failures of the fetch mapped to error messages
        RxExtensions.publishLatest(
            RxExtensions.materializeOnSignal(
                eh.f0_2(
                    quanoVioOutput.streamS.F(Failure::class.java),
                    FunctionAdapter(Mappers.classesErrorMessage, 0),
                    3
                )
            )
        )
    )
}
