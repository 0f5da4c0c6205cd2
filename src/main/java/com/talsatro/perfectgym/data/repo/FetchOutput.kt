package com.talsatro.perfectgym.data.repo

import qg.g_2
import app.support.replayLatest

/**
 * Wraps one fetcher call for one trigger; the fetcher runs once, at construction, not per
 * subscription.
 */
class FetchOutput<T: RepoTriggerI, S>(
    fetcher: (T) -> g_2<S>,
    triggerData: T
): FetchOutputI<T, S> {
    /**
     * Replayed so every subscriber shares one upstream and late subscribers still get the latest
     * value.
     */
    private val _streamS: g_2<S> =
        fetcher(triggerData).replayLatest()

    override val streamS: g_2<S> = _streamS

    // goes true on every trigger and back to false once the stream emits
    override val isLoadingS: g_2<Boolean> =
        g_2.B(
            triggerData.triggerS.map { true },
            streamS.map { false }
        ).I(false).replayLatest()
}
