/*
 * Loads progress content for the selected club and exposes a loading flag. Each club with
 * non-empty progress sets the flag to true and fetches on the scheduler, keeping only the latest
 * request. The flag is cleared after each result, and the content starts as an empty
 * ContractEntry.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.AppCallbackInvoker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import outputs.ProgressAppOutput
import events.EventSubject
import app.model.requests.ContractEntry
import rxutils.flatMapLatestOn
import app.support.replayLatest

fun buildProgressState(clubS: Observable<Club>, progressStore: AppCallbackInvoker, scheduler: Scheduler): ProgressAppOutput {
    val loadingS = EventSubject()
    val isLoadingS = loadingS.startWithItem(false).replayLatest()

    val contentS = clubS
        .map { it.progress }
        .filter { it.isNotEmpty() }
        .doOnNext { loadingS.onNext(true) }
        .flatMapLatestOn(scheduler) { progressStore.getProgress() }
        .doAfterNext { loadingS.onNext(false) }
        .startWithItem(ContractEntry(""))
        .replayLatest()

    return ProgressAppOutput(contentS, isLoadingS)
}
