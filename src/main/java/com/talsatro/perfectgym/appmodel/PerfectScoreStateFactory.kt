package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import com.talsatro.perfectgym.util.LifecycleCallbackType
import java.util.concurrent.TimeUnit
import mapping.ApiLambda
import mapping.CombineFunction
import app.mapping.DbApiForwarder
import mapping.FunctionAdapter
import mapping.Mappers
import app.mapping.PerfectScoreAppModelOutput
import app.mapping.PerfectScoreAppOutput
import mapping.PerfectScoreFunction
import mapping.PerfectScoreLambda
import mapping.PerfectScoreMapper
import mapping.ReceiverFunction
import mapping.SettingsLambda
import mapping.TriggerMapper
import app.model.requests.Failure
import app.model.requests.ListHolder
import app.support.RxExtensions
import app.support.ValueHolder

/**
 * Assembles the perfect-score screen state: score fetch, universe levels, settings updates, awards
 * popup and a merged stream of error messages and popup events.
 */
fun createPerfectScoreState(
    eventS: eh.f0_2<*>,
    perfectScoreDisposable: dg.c_2<*>,
    perfectScoreRefreshDisposable: dg.c_2<*>,
    tokenS: qg.g_2<*>,
    dataRepo: DataRepo,
    isUniversalS: qg.g_2<*>,
    featureSettingsS: qg.g_2<*>,
    selectedRemoteAccountS: qg.g_2<*>,
    perfectScoreS: qg.g_2<*>,
    perfectScoreLevelsS: qg.g_2<*>,
    perfectScoreSettingsS: qg.g_2<*>,
    dbApiForwarder: DbApiForwarder,
    receiverFun: ReceiverFunction,
    scheduler: qg.o_2
): PerfectScoreAppModelOutput {
    val refreshTriggerS = RxExtensions.replayLatest(
        eh.f0_2(perfectScoreRefreshDisposable, PerfectScoreMapper(PerfectScoreLambda(15), 25), 3)
    )
    // Refresh fires both from the shared disposable-derived trigger and from explicit user
    // PerfectScore refresh events.
    val clientRefreshS = qg.g_2.B(
        refreshTriggerS,
        eventS.F(AppEvent.User.PerfectScore.Refresh::class.java)
    )
    val refreshS = RxExtensions.publishLatest(eh.f0_2(clientRefreshS, TriggerMapper(23), 3))
    val initState = RxExtensions.replayLatest(
        eh.f0_2(selectedRemoteAccountS, PerfectScoreFunction(PerfectScoreLambda(20), 1), 3)
    )
    val perfectScoreOutput = dataRepo.fetchPerfectScore(
        tokenS,
        perfectScoreDisposable,
        initState,
        refreshS
    )
    val perfectScoreState = perfectScoreOutput.streamS
    // Starts at 0 so combine below can emit before the first ListHolder arrives.
    val stateUniverseLevelsS = RxExtensions.replayLatest(
        eh.f0_2(
            perfectScoreS.F(ListHolder::class.java),
            PerfectScoreFunction(PerfectScoreLambda(21), 2),
            3
        ).I(0)
    )
    // Starts empty so the selected level types have a value even before levels load.
    val filterUniverseLevelsS = eh.f0_2(
        perfectScoreLevelsS.F(ListHolder::class.java),
        PerfectScoreFunction(PerfectScoreLambda(22), 3),
        3
    ).I(emptyList<Any>())
    val selectedUniverseLevelTypesS = RxExtensions.replayLatest(
        eh.f0_2(filterUniverseLevelsS, PerfectScoreFunction(PerfectScoreLambda(23), 0), 3)
    )

    // Starts false so the flag exists before both inputs have emitted.
    val isUniversalEnabled = RxExtensions.replayLatest(
        qg.g_2.l(
            qg.g_2.l(isUniversalS, featureSettingsS, nh.a_2.Y),
            selectedUniverseLevelTypesS,
            CombineFunction(5)
        ).I(false)
    )

    // Fetch trigger combines refresh, selected level types and level state, and takes the latest
    // universal flag at each emission.
    val perfectScoreFetchTriggerS = RxExtensions.withLatestCombined(
        RxExtensions.combine(
            refreshTriggerS,
            RxExtensions.materializeOnSignal(selectedUniverseLevelTypesS),
            eh.n0_2(stateUniverseLevelsS, 2)
        ),
        isUniversalEnabled,
        PerfectScoreLambda(24)
    )
    val identity = xg.c_2.a
    // Consecutive equal triggers are dropped so an unchanged combination does not refetch or
    // re-report.
    val distinctFetchTriggerS = eh.p_2(perfectScoreFetchTriggerS, identity, xg.c_2.g, 0)
    val refreshErrorS = RxExtensions.publishLatest(
        RxExtensions.materializeOnSignal(
            eh.f0_2(distinctFetchTriggerS, PerfectScoreFunction(PerfectScoreLambda(26), 6), 3)
        ).p(10L, TimeUnit.SECONDS, scheduler)
    )
    // Level types come from the fixed enum entries, so this state never changes after its first
    // value.
    val levelTypesS = RxExtensions.replayLatest(
        qg.g_2.w(sh.k_2.U(PerfectScoreLevelType.entries))
    )
    val settingsS = RxExtensions.replayLatest(
        eh.f0_2(
            perfectScoreSettingsS.F(ListHolder::class.java),
            PerfectScoreFunction(PerfectScoreLambda(27), 7),
            3
        )
    )
    // Each ChangeSettings event is paired with the latest settings; events before settings have
    // loaded produce no pair.
    val perfectScoreSettingsUpdate = RxExtensions.ignoreUntil(
        eventS.F(AppEvent.User.PerfectScore.ChangeSettings::class.java),
        settingsS
    )
    val perfectScoreSettingsErrorS = RxExtensions.publishLatest(
        eh.f0_2(perfectScoreSettingsUpdate, PerfectScoreFunction(PerfectScoreLambda(28), 8), 3)
    )
    val updateSettingsOutput = RxExtensions.replayLatest(
        eh.f0_2(perfectScoreSettingsErrorS, PerfectScoreMapper(SettingsLambda(29, dbApiForwarder), 24), 1)
    )
    // Settings reload on screen creation and on every PerfectScore refresh.
    val initSettingsRefreshS = qg.g_2.B(
        ScreenLifecycle.bindToScreen(eventS, Screen.PERFECT_SCORE, LifecycleCallbackType.CREATE),
        eventS.F(AppEvent.User.PerfectScore.Refresh::class.java)
    )
    // Each reload is paired with the latest token and then the latest account state; nothing is
    // sent until both have emitted.
    val tokenRefreshS = RxExtensions.ignoreUntil(
        RxExtensions.ignoreUntil(
            RxExtensions.publishLatest(
                eh.f0_2(initSettingsRefreshS, PerfectScoreMapper(PerfectScoreLambda(16), 26), 3)
            ),
            tokenS
        ),
        initState
    )
    val dbStream = RxExtensions.replayLatest(
        dh.e_2(tokenRefreshS, PerfectScoreFunction(ApiLambda(17, scheduler, receiverFun), 4), 1)
    )
    // Starts with an empty ValueHolder so OpenAwards before any data still finds a value.
    val awardsSPopup = RxExtensions.replayLatest(
        eh.f0_2(
            eh.f0_2(dbStream, PerfectScoreMapper(PerfectScoreLambda(17), 27), 3),
            PerfectScoreMapper(PerfectScoreLambda(18), 28),
            3
        ).I(ValueHolder(null))
    )
    val openAwards = RxExtensions.publishLatest(
        eh.f0_2(
            RxExtensions.materializeOnSignal(
                RxExtensions.ignoreUntil(
                    eventS.F(AppEvent.User.PerfectScore.OpenAwards::class.java),
                    awardsSPopup
                )
            ),
            PerfectScoreMapper(PerfectScoreLambda(19), 29),
            3
        )
    )
    // Failures of every request stream mapped to error messages
    val errorS = RxExtensions.materializeOnSignal(
        eh.f0_2(
            qg.g_2.u(
                listOf<qg.g_2<*>>(
                    perfectScoreState.F(Failure::class.java),
                    perfectScoreS.F(Failure::class.java),
                    perfectScoreLevelsS.F(Failure::class.java),
                    perfectScoreSettingsS.F(Failure::class.java),
                    updateSettingsOutput.F(Failure::class.java),
                    awardsSPopup.F(Failure::class.java),
                    dbStream.F(Failure::class.java)
                )
            ).r(identity),
            FunctionAdapter(Mappers.perfectScoreErrorMessage, 0),
            3
        )
    )

    return PerfectScoreAppModelOutput(
        PerfectScoreAppOutput(
            levelTypesS,
            stateUniverseLevelsS,
            selectedUniverseLevelTypesS,
            settingsS,
            perfectScoreOutput.isLoadingS,
            awardsSPopup
        ),
        qg.g_2.C(
            errorS,
            refreshErrorS,
            openAwards
        )
    )
}
