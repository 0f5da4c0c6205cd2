package com.talsatro.perfectgym.appmodel

import app.mapping.ApiEffectFunction
import app.mapping.ClassRatingsOutput
import app.mapping.FunctionAdapter
import app.mapping.LoadingCombiners
import app.mapping.PerfectGymApiBridge
import app.mapping.RateClassOutput
import app.mapping.RatingEffectAdapter
import app.mapping.RatingErrorMapper
import app.mapping.RatingFunctionAdapter
import app.mapping.RatingMappers
import app.mapping.RatingTokenCombiners
import app.mapping.RefreshMappers
import com.talsatro.perfectgym.data.repo.CompanyI
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.data.repo.FetchOutputI
import app.model.requests.ClassesRatings
import app.model.requests.Failure
import app.model.requests.ListHolder
import app.model.requests.RefreshResult
import app.support.distinctChanges
import app.support.publishLatest
import app.support.replayLatest

/**
 * Wires the rate and dismiss actions, refreshes and loading state for class ratings.
 */
object ClassRatingsEffects {
    @JvmStatic
    fun createClassRatingsState(
        eventS: eg.e_2,
        userTokenS: qg.g_2,
        selectedRemoteAccountS: qg.g_2,
        refreshAllS: dg.c_2,
        ratingsBridge: PerfectGymApiBridge,
        dismissBridge: PerfectGymApiBridge,
        unratedClassesVisitsS: qg.g_2,
        dataRepo: DataRepo
    ): ClassRatingsOutput {
        // This scheduler runs both the rating and the dismiss API calls.
        val scheduler = oh.f_2.c
        val userRatingS =
            eh.f0_2(selectedRemoteAccountS, RatingFunctionAdapter(RatingMappers(1), 5), 3)
                .replayLatest()

        // Shared so the effect chain and the request-status chain see the same rate events.
        val rateClassS =
            eventS
                .F(AppEvent.User.Classes.RateClass::class.java)
                .publishLatest()
        // Each rate event is paired with the current user token before the call is made.
        val rateClassEffectS =
            eh.f0_2(rateClassS, RatingEffectAdapter(RatingMappers(4), 24), 3)
                .P(userTokenS, RatingEffectAdapter(RatingTokenCombiners(0), 25))
        val rateClassResultS =
            eh.f0_2(rateClassEffectS, RatingEffectAdapter(ApiEffectFunction(20, scheduler, ratingsBridge), 26), 1)
                .publishLatest()
                .publishLatest()
        val ratingRequestS =
            eh.f0_2(rateClassS, RatingFunctionAdapter(RatingMappers(11), 6), 3)
        // Merges the request start with the mapped result, and starts at false so isLoadingS can
        // combine before any rating happens.
        val ratingStatusS =
            qg.g_2
                .B(ratingRequestS, eh.f0_2(rateClassResultS, RatingEffectAdapter(RatingMappers(12), 21), 3))
                .I(false)
                .replayLatest()

        val dismissRatingS =
            eventS
                .F(AppEvent.User.Classes.DismissRating::class.java)
                .publishLatest()
        val dismissRatingEffectS =
            eh.f0_2(dismissRatingS, RatingEffectAdapter(RatingMappers(5), 27), 3)
                .P(userTokenS, RatingEffectAdapter(RatingTokenCombiners(1), 28))
        val dismissRatingResultS =
            eh.f0_2(dismissRatingEffectS, RatingEffectAdapter(ApiEffectFunction(21, scheduler, dismissBridge), 29), 1)
                .publishLatest()
                .publishLatest()

        // Same pattern as rating: request start and mapped result are merged into one busy flag.
        val dismissRequestS =
            eh.f0_2(dismissRatingS, RatingEffectAdapter(RatingMappers(2), 22), 3)

        val dismissRatingStateS =
            qg.g_2
                .B(dismissRequestS, eh.f0_2(dismissRatingResultS, RatingEffectAdapter(RatingMappers(3), 23), 3))
                .I(false)
                .replayLatest()

        // A successful rating or dismissal triggers a data refresh, as does a manual
        // classes-ratings refresh.
        val ratingFinishedS = rateClassResultS.F(RefreshResult::class.java)
        val dismissFinishedRefreshS = dismissRatingResultS.F(RefreshResult::class.java)
        // The filter keeps only classes-ratings refreshes, and the cast restores the Refresh type.
        val manualRefreshS =
            eh.a0_2(
                eventS.F(AppEvent.User.Refresh::class.java),
                FunctionAdapter(ClassesRatingsRefreshFilter, 2),
                0
            ).e(AppEvent.User.Refresh::class.java)
        val refreshS =
            qg.g_2
                .C(
                    ratingFinishedS,
                    dismissFinishedRefreshS,
                    manualRefreshS
                )
        val effectsS: FetchOutputI<CompanyI, ClassesRatings> =
            dataRepo
                .fetchClassesRatings(
                    userTokenS,
                    refreshAllS,
                    userRatingS,
                    eh.f0_2(refreshS, RefreshMappers(1), 3).publishLatest()
                )
        val unratedClassesS = unratedClassesVisitsS.replayLatest()

        // A list maps to classes to rate, and a failure maps through RatingMappers(10); both
        // streams start from sh.s_2.X.
        val classesToRateS =
            qg.g_2
                .B(
                    eh.f0_2(unratedClassesS.F(ListHolder::class.java), RatingFunctionAdapter(RatingMappers(7), 3), 3),
                    eh.f0_2(unratedClassesS.F(Failure::class.java), RatingFunctionAdapter(RatingMappers(10), 4), 3)
                )
                .I(sh.s_2.X)
                .replayLatest()
        val loadingS = effectsS.isLoadingS
        // Combines the rating flag, the dismiss flag and the repo loading flag; starts at false
        // until the first emission.
        val isLoadingS =
            qg.g_2
                .l(qg.g_2.l(ratingStatusS, dismissRatingStateS, nh.a_2.Y), loadingS, LoadingCombiners(13))
                .I(false)
                .replayLatest()
        // Failures from rating, dismissal, fetching and the unrated list are merged; repeated
        // identical errors are dropped.
        val errorS =
            eh.f0_2(
                qg.g_2.A(
                    rateClassResultS.F(Failure::class.java),
                    dismissRatingResultS.F(Failure::class.java),
                    effectsS.streamS.F(Failure::class.java),
                    unratedClassesS.F(Failure::class.java)
                ),
                FunctionAdapter(RatingErrorMapper, 0),
                3
            ).distinctChanges()
        return ClassRatingsOutput(
            RateClassOutput(
                classesToRateS,
                isLoadingS
            ),
            errorS
        )
    }
}
