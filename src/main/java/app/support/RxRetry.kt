/*
 * Sends each key–value pair from the receiver to apiGet and emits every answer wrapped as
 * ContractEntry or CodedFailure. While sentFlag is set, new inputs are dropped and results are
 * withheld. DelayedCommandAction receives every result together with the flag, the scheduler and
 * the relay.
 */
package app.support

import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable as Observable2
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlin.jvm.internal.Ref

/**
 * The receiver must emit Pair values and apiGet must return a Single; otherwise the casts fail
 * inside the stream.
 */
fun Observable2<*>.fetchWithRetry(
    apiGet: (Any?, Any?) -> Any?,
    scheduler: Scheduler
): Observable2<Any> {
    // The flag is shared by the entry filter, the retry action and the output filter, so all three
    // see the same rate-limit state.
    val sentFlag = Ref.BooleanRef()
    val observer = PublishRelay.create<Any>()

    // Incoming values and delayed retries both go through the same relay, so a retry reruns the
    // request exactly like a fresh input.
    // The source is subscribed together with the returned stream, after the relay has its subscriber.
    val incoming = filter { !sentFlag.element }.doOnNext { observer.accept(it as Any) }.ignoreElements()

    // Each (key, value) pair calls apiGet on scheduler: the answer comes as a ContractEntry, an
    // error as a CodedFailure, kept with the pair for a retry.
    val requests = observer.flatMapSingle { input ->
        val (key, value) = input as Pair<*, *>
        (apiGet(key, value) as Single<*>).map<Any> { ContractEntry(it) }.onErrorReturn { CodedFailure(it) }
            .subscribeOn(scheduler).map { Triple(it, key, value) }
    }
    // Each result, success or failure, reaches DelayedCommandAction before the flag is checked. A
    // flag set there therefore already withholds that same result.
    val retried = requests.doOnNext { DelayedCommandAction(sentFlag, scheduler, observer, 1)(it) }
    val filtered = retried.filter { !sentFlag.element }
    // Only the wrapped answer is emitted; the key and value are dropped. incoming emits no items
    // and is merged so that the source is subscribed and its errors pass through.
    return filtered.map { it.first }.mergeWith(incoming)
}
