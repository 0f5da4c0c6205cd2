package com.talsatro.perfectgym.data.repo

import io.reactivex.Observable

/**
 * Fetch fetcher output - fetcher provides output data and loading state
 *
 * @param streamS fetcher output data stream, it emits data every time source data provider emits
 * @param isLoadingS emits true immediately when trigger is emitted,
 * it is 'on' until streamS is firstly triggered
 */
interface FetchOutputI<T: RepoTriggerI, S> {
    /**
     * Replays the latest fetched value to new subscribers.
     */
    val streamS: Observable<S>
    /**
     * Starts false; a new subscriber sees the current state, not a fresh false.
     */
    val isLoadingS: Observable<Boolean>
}
