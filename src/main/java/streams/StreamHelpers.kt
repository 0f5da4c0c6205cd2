package streams

import app.support.RxExtensions
import app.support.ValueHolder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/** The sharing and filtering steps of the personal-training booking streams (GalriDexFeature). */
object StreamHelpers {
    /** Shared, and the latest value replayed to a late subscriber. */
    fun <T> shareReplay(source: Observable<T>): Observable<T> = RxExtensions.replayLatest(source)

    /** Shared events: a late subscriber sees only what comes after it. */
    fun <T> shareEvents(source: Observable<T>): Observable<T> = RxExtensions.publishLatest(source)

    /** The values of present holders; empty holders are dropped. */
    @Suppress("UNCHECKED_CAST")
    fun presentValues(source: Observable<*>): Observable<Any> =
        RxExtensions.materializeOnSignal(source as Observable<ValueHolder<Any?>>)

    /** Each result of a request as a holder, so the last one can be kept and read as present. */
    fun unwrapResults(source: Observable<*>): Observable<ValueHolder<Any?>> = source.map { ValueHolder<Any?>(it) }

    /** The latest value of [source] each time [triggerS] fires; nothing before [source] has a value. */
    fun <T> latestOnTrigger(triggerS: Observable<*>, source: Observable<T>): Observable<T> =
        triggerS.withLatestFrom(source, BiFunction<Any, T, T> { _, latest -> latest })

    /** Fires when [flagS] moves from [from] to [to]. */
    fun transitions(flagS: Observable<*>, from: Any, to: Any): Observable<Unit> =
        flagS.buffer(2, 1).filter { it.size == 2 && it[0] == from && it[1] == to }.map { Unit }
}
