package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.DbReferralsRule
import com.talsatro.perfectgym.data.repo.DataRepo
import model.ReferralsApi
import app.mapping.ReferralsAppModelOutput
import model.ReferralsState
import result.FetchError
import result.ReferralsDetailsError
import result.ReferralsDetailsLoaded
import result.RequestError
import result.RequestSuccess
import util.asSignal
import util.filterNotNull
import util.or
import util.shareEvents
import util.shareState
import util.withLatestFrom

/**
 * Builds referral state, loading flag and one stream of user-facing messages from details,
 * generation and fetch results.
 */
fun buildReferralsStreams(
    dataRepo: DataRepo,
    events: eg.e_2<AppEvent>,
    tokenS: qg.g_2<*>,
    selectedRemoteAccountS: qg.g_2<*>,
    referralsDetailsS: qg.g_2<*>,
    api: ReferralsApi,
    scheduler: qg.o_2
): ReferralsAppModelOutput {
    val referralsEventsS = events.F(AppEvent.User.Referrals::class.java)
    val loadedDetailsS = referralsDetailsS.F(ReferralsDetailsLoaded::class.java)
    val detailsS = eh.f0_2(loadedDetailsS, { it.details }, 3)
    // Placeholder rule so the details state has a value before any details load.
    val rule = DbReferralsRule(0L, 0L, false, "", "")
    val referralsS = detailsS.I(DbReferralsDetails(emptyList(), rule)).shareState()
    val generateS = referralsEventsS.F(AppEvent.User.Referrals.Generate::class.java)
    val generateWithTokenS = generateS.withLatestFrom(tokenS)
    // Generation requests use the token current at click time.
    val generateResultS = dh.e_2(
        generateWithTokenS,
        { (_, token) -> api.generateReferral(token, scheduler) },
        1
    ).shareEvents()
    val generateStartedS = eh.f0_2(generateS, { true }, 3)
    // The flag goes true when generation starts and false when any result, success or error,
    // arrives.
    val isGeneratingS = qg.g_2.B(generateStartedS, eh.f0_2(generateResultS, { false }, 3)).I(false)
    // Repeated equal flag values are dropped so observers see only changes.
    val distinctIsGeneratingS = eh.p_2(isGeneratingS, xg.c_2.a, xg.c_2.g, 0).shareState()
    val prizeDetailsEventsS = referralsEventsS.F(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java)
    val prizeDetailsS = eh.f0_2(prizeDetailsEventsS, { it.prize }, 3).asSignal().shareState()
    val refreshEventsS = events.F(AppEvent.User.Refresh::class.java)
    val forcedRefreshS = eh.a0_2(refreshEventsS, RefreshFilter, 0).e(AppEvent.User.Refresh::class.java)
    val refreshS = eh.f0_2(forcedRefreshS, { Unit }, 3).shareEvents()
    val remoteAccountS = eh.f0_2(selectedRemoteAccountS, { it.remoteAccount }, 3).shareState()
    val fetch = dataRepo.fetchReferrals(tokenS, remoteAccountS, refreshS)
    // Loading is shown while generating or while the repository fetch runs.
    val isLoadingS = distinctIsGeneratingS.or(fetch.isLoadingS).shareState()
    val state = ReferralsState(referralsS, prizeDetailsS, isLoadingS)
    val streamS = fetch.streamS
    val errorsS = qg.g_2.C(
        referralsDetailsS.F(ReferralsDetailsError::class.java),
        generateResultS.F(RequestError::class.java),
        streamS.F(FetchError::class.java)
    )
    // Each error kind carries its own message; anything else, or a null message, is dropped.
    val messagesS = eh.f0_2(
        errorsS,
        { error: Any ->
            when (error) {
                is ReferralsDetailsError -> error.message
                is RequestError -> error.message
                is FetchError -> error.message
                else -> null
            }
        },
        3
    ).filterNotNull()
    val generatedS = generateResultS.F(RequestSuccess::class.java)
    // A successful generation is reported through the same stream as errors, as its string form.
    val outputS = qg.g_2.B(messagesS, eh.f0_2(generatedS, { it.toString() }, 3))
    return ReferralsAppModelOutput(state, outputS)
}
