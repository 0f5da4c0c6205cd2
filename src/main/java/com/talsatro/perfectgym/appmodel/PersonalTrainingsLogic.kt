package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import com.talsatro.perfectgym.util.LifecycleCallbackType

import java.util.concurrent.TimeUnit

import app.support.RxExtensions

/**
 * Builds the booked personal trainings state, reloading on screen start, refreshes, booking or
 * cancel completion, and account or contract changes.
 */
fun createPersonalTrainingsState(
    events: eg.e_2<*>,
    tokenS: qg.g_2<*>,
    disposable: dg.c_2<*>,
    selectedRemoteAccountS: qg.g_2<*>,
    clubsS: qg.g_2<*>,
    trainersS: qg.g_2<*>,
    dataRepo: DataRepo,
    torreRexBookingsS: qg.g_2<*>,
    galriDexResultS: qg.g_2<*>,
    ptCancellingResultS: qg.g_2<*>,
): app.mapping.BookedPtAppOutput {
    // Only completed booking and cancel results trigger a reload, and a repeated identical result
    // is ignored.
    val bookingResultS = RxExtensions.distinctChanges(galriDexResultS).F(app.model.requests.Completed::class.java)
    val cancellingResultS = RxExtensions.distinctChanges(ptCancellingResultS).F(app.model.requests.Completed::class.java)
    val keySelector = xg.c_2.a
    val seenSupplier = xg.c_2.g
    // The account stream passes through the same distinct step as the booking items before ids are
    // taken from it.
    val accountEventS = RxExtensions.distinctChanges(eh.p_2(disposable, keySelector, seenSupplier, 0))
    val accountMapping = app.mapping.AppModelMappers(12)
    val accountMapper = app.mapping.FunctionDispatcher(accountMapping, 4)
    val accountIdS = RxExtensions.replayLatest(eh.f0_2(accountEventS, accountMapper, 3))
    val remoteAccountMapping = app.mapping.AppModelMappers(16)
    val remoteAccountMapper = app.mapping.FunctionDispatcher(remoteAccountMapping, 5)
    val remoteAccountS = RxExtensions.distinctChanges(eh.f0_2(selectedRemoteAccountS, remoteAccountMapper, 3))
    val contractMapping = app.mapping.AppModelMappers(17)
    val contractMapper = app.mapping.FunctionDispatcher(contractMapping, 6)
    // The contract id comes from the selected remote account and is replayed so fetch triggers can
    // pair with its latest value.
    val contractIdS = RxExtensions.replayLatest(eh.f0_2(remoteAccountS, contractMapper, 3))
    val screenStartS = createScreenLifecycleStream(events, Screen.PT_TRAINERS, LifecycleCallbackType.START)
    val refreshEventS = events.F(AppEvent.User.Refresh::class.java)
    val refreshFilter = app.mapping.FunctionAdapter(PtRefreshPredicate, 2)
    // Two separate refresh filters let either refresh kind reload the bookings.
    val refreshS = eh.a0_2(refreshEventS, refreshFilter, 0).e(AppEvent.User.Refresh::class.java)
    val trainingsRefreshEventS = events.F(AppEvent.User.Refresh::class.java)
    val trainingsRefreshFilter = app.mapping.FunctionAdapter(TrainingsRefreshPredicate, 2)
    val triggerS = qg.g_2.D(screenStartS, refreshS, eh.a0_2(trainingsRefreshEventS, trainingsRefreshFilter, 0).e(AppEvent.User.Refresh::class.java),
        events.F(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java), bookingResultS, cancellingResultS, accountIdS, contractIdS)
    val triggerMapper = app.mapping.EventMappers(10)
    // refresh requests carry the latest account and contract and are debounced by 300 ms
    val fetchOutput: FetchOutputI<CompanyI, app.model.requests.FetchResult> = dataRepo.fetchPersonalTrainings(tokenS, accountIdS, contractIdS,
        RxExtensions.publishLatest(RxExtensions.ignoreUntil(RxExtensions.ignoreUntil(eh.f0_2(triggerS, triggerMapper, 3), accountIdS, app.mapping.AppModelMappers(13)), contractIdS, app.mapping.AppModelMappers(13))
            .N(300L, TimeUnit.MILLISECONDS, oh.f_2.b)))
    // The fetch output gives the data stream and its own loading flag, which goes straight into
    // the state.
    val streamS = fetchOutput.streamS
    val loadingS = fetchOutput.isLoadingS
    val bookingsS = RxExtensions.replayLatest(torreRexBookingsS)
    val bookingsSuccessS = bookingsS.F(app.model.requests.Success::class.java)
    val bookingsMapping = app.mapping.AppModelMappers(14)
    val bookingsMapper = app.mapping.FunctionDispatcher(bookingsMapping, 2)
    // Booking items need the latest clubs and trainers, so nothing is emitted until both have
    // produced a value.
    val bookingListS = qg.g_2.l(qg.g_2.l(RxExtensions.replayLatest(eh.f0_2(bookingsSuccessS, bookingsMapper, 3)), clubsS, nh.a_2.Y), trainersS, app.mapping.CombineFunctions(0))
    val bookingItemsMapping = app.mapping.AppModelMappers(15)
    val bookingItemsMapper = app.mapping.FunctionDispatcher(bookingItemsMapping, 3)
    val bookingItemsS = eh.f0_2(bookingListS, bookingItemsMapper, 3)
    val bookingsStateS = RxExtensions.replayLatest(eh.p_2(bookingItemsS, keySelector, seenSupplier, 0))
    // API errors from the fetch and from the bookings source merge into one stream and map to a
    // single error output.
    val failureS = qg.g_2.u(sh.h.b(arrayOf<qg.g_2<*>>(streamS.F(app.model.requests.ApiError::class.java), bookingsS.F(app.model.requests.ApiError::class.java)))).r(keySelector)
    val errorMapping = app.mapping.ErrorMappers.PERSONAL_TRAININGS
    val errorMapper = app.mapping.FunctionAdapter(errorMapping, 0)
    val errorS = RxExtensions.publishLatest(RxExtensions.distinctChanges(eh.f0_2(failureS, errorMapper, 3)))
    val state = app.mapping.BookedPtState(bookingsStateS, loadingS)
    return app.mapping.BookedPtAppOutput(state, errorS)
}
