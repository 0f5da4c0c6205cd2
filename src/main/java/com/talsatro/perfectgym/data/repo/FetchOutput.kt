package com.talsatro.perfectgym.data.repo

import app.support.replayLatest
import io.reactivex.Observable

/**
 * Wraps one fetcher call for one trigger; the fetcher runs once, at construction, not per
 * subscription.
 */
class FetchOutput<T: RepoTriggerI, S>(
    fetcher: (T) -> Observable<S>,
    triggerData: T
): FetchOutputI<T, S> {
    // Taken from the trigger before the fetcher is, so that an answer faster than the trigger's
    // other listeners cannot reach the loading flag before its own trigger does.
    private val triggeredS: Observable<Boolean> = triggerData.triggerS.map { true }.replayLatest()

    /**
     * Replayed so every subscriber shares one upstream and late subscribers still get the latest
     * value.
     */
    private val _streamS: Observable<S> =
        fetcher(triggerData).replayLatest()

    override val streamS: Observable<S> = _streamS

    // goes true on every trigger and back to false once the stream emits
    override val isLoadingS: Observable<Boolean> =
        Observable.merge(
            triggeredS,
            streamS.map { false }
        ).startWith(false).replayLatest()
}
