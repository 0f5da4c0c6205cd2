package app.support

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.model.requests.CodedFailure
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * The Rx helpers the models and views share. Java code and qualified Kotlin callers reach them as
 * RxExtensions.name(source, ...); the extension forms below the object call the same functions.
 */
object RxExtensions {

    /**
     * The result is throttled to at most one emission per 100 ms window on the given scheduler and is
     * shared among subscribers.
     */
    @JvmStatic
    fun throttledFirst(firstS: Observable<*>, source: Observable<*>, scheduler: Scheduler): Observable<Unit> {
        val shared = publishLatest(source.map { Unit })
        return publishLatest(
            firstS.switchMap { shared }
                .throttleFirst(100L, TimeUnit.MILLISECONDS, scheduler)
        )
    }

    @JvmStatic
    fun <A, B, C> combineThree(
        s1: Observable<A>,
        s2: Observable<B>,
        s3: Observable<C>
    ): Observable<Triple<A, B, C>> {
        // Pairs the first two streams, then merges the pair with the third; nothing emits until all
        // three have emitted once.
        val combinedFirst = Observable.combineLatest(s1, s2, BiFunction { a: A, b: B -> Pair(a, b) })
        return Observable.combineLatest(combinedFirst, s3, BiFunction { p: Pair<A, B>, c: C -> Triple(p.first, p.second, c) })
    }

    @JvmStatic
    fun <A, B, C, D> combineFour(
        s1: Observable<A>,
        s2: Observable<B>,
        s3: Observable<C>,
        s4: Observable<D>
    ): Observable<Quartet<A, B, C, D>> {
        // Combines as two pairs, so all four streams must emit at least once before anything is
        // produced.
        return Observable.combineLatest(
            Observable.combineLatest(s1, s2, BiFunction { a: A, b: B -> Pair(a, b) }),
            Observable.combineLatest(s3, s4, BiFunction { c: C, d: D -> Pair(c, d) }),
            BiFunction { p: Pair<A, B>, q: Pair<C, D> -> Quartet(p.first, p.second, q.first, q.second) }
        )
    }

    /** Repeated values are dropped, so only the changes of [source] pass on. */
    @JvmStatic
    fun <T> distinctChanges(source: Observable<T>): Observable<T> = source.distinctUntilChanged()

    /** Each value becomes Unit: only the fact that [source] emitted is kept. */
    @JvmStatic
    fun discardResult(source: Observable<*>): Observable<Unit> = source.map { Unit }

    /** Values of [source] pass only while the latest value of [other] is true. */
    @JvmStatic
    fun <T> zipWithOther(source: Observable<T>, other: Observable<Boolean>): Observable<T> {
        return mergeWithFilter(source, other) { it as Boolean }
    }

    /** Values of [source] pass while [select] finds a value in the latest of [other]. */
    @JvmStatic
    fun <T, O> zipWithOther(source: Observable<T>, other: Observable<O>, select: (O) -> Any?): Observable<T> =
        ignoreUntil(source, other).filter { select(it.second) != null }.map { it.first }

    @JvmStatic
    fun <T, O> mergeWithFilter(
        source: Observable<T>,
        other: Observable<O>,
        transform: (O) -> Any?
    ): Observable<T> {
        val latest = ignoreUntil(source, other)
        val filtered = latest.filter { transform(it.second) == true }
        return filtered.map { it.first }
    }

    /** Empty holders are dropped and the others unwrapped. */
    @JvmStatic
    fun <T : Any> materializeOnSignal(source: Observable<out ValueHolder<T?>>): Observable<T> {
        val filtered = source.filter { it.value != null }
        return filtered.map { it.value!! }
    }

    /**
     * Each value of [source] is replaced by the latest value of [other]; values that come before
     * [other] has emitted are dropped.
     */
    @JvmStatic
    fun <T, O : Any> takeUntilSignal(source: Observable<T>, other: Observable<O>): Observable<O> {
        return source.withLatestFrom(other, BiFunction { _: T, latest: O -> latest })
    }

    /** True while either stream's latest value is true. */
    @JvmStatic
    fun combineWithLatest(
        source: Observable<Boolean>,
        source2: Observable<Boolean>
    ): Observable<Boolean> {
        return Observable.combineLatest(source, source2, BiFunction { a: Boolean, b: Boolean -> a || b })
    }

    /**
     * Values from source are dropped until other has emitted at least once; after that each source
     * value is combined with the latest from other.
     */
    @JvmStatic
    fun <T, O> ignoreUntil(source: Observable<T>, other: Observable<O>): Observable<Pair<T, O>> {
        return source.withLatestFrom(other, BiFunction { value: T, latest: O -> Pair(value, latest) })
    }

    /** Each value is paired with the latest of [other] once both have emitted. */
    @JvmStatic
    fun <A, B> combinePair(source: Observable<A>, other: Observable<B>): Observable<Pair<A, B>> {
        return Observable.combineLatest(source, other, BiFunction { a: A, b: B -> Pair(a, b) })
    }

    @JvmStatic
    fun <T : Any> acceptValue(runner: Consumer<T>, value: T) {
        runner.accept(value)
    }

    /**
     * The shared stream is subscribed once here, so it starts at once and keeps running without other
     * subscribers.
     */
    @JvmStatic
    fun <T> publishLatest(source: Observable<T>): Observable<T> {
        val shared = source.publish().refCount()
        shared.subscribe()
        return shared
    }

    /**
     * Like [publishLatest], and the latest value is replayed to each new subscriber.
     */
    @JvmStatic
    fun <T> replayLatest(source: Observable<T>): Observable<T> {
        val shared = source.replay(1).refCount()
        shared.subscribe()
        return shared
    }

    /** Each value of [source] with the latest of [other], as a pair handed to [mapper]; values before [other] has one are dropped. */
    @JvmStatic
    fun mapWithLatest(source: Observable<*>, other: Observable<*>, mapper: (Any?) -> Any?): Observable<Any> =
        @Suppress("UNCHECKED_CAST")
        ignoreUntil(source as Observable<Any>, other as Observable<Any>).map { mapper(it) as Any }

    /** The two streams merged, their values delivered on [scheduler]. */
    @JvmStatic
    fun mergeOn(first: Observable<*>, second: Observable<*>, scheduler: Scheduler): Observable<Any> =
        @Suppress("UNCHECKED_CAST")
        Observable.merge(first as Observable<Any>, second as Observable<Any>).observeOn(scheduler)

    /** The untyped form of [materializeOnSignal], for streams of holders typed as any value. */
    @JvmStatic
    @JvmName("materializeAnyOnSignal")
    @Suppress("UNCHECKED_CAST")
    fun materializeOnSignal(source: Observable<*>): Observable<Any> =
        materializeOnSignal(source as Observable<ValueHolder<Any?>>)

    /** Values become holders, and the stream starts with an empty one. */
    @JvmStatic
    fun <T> recoverFromError(source: Observable<T>): Observable<ValueHolder<T?>> =
        source.map { ValueHolder<T?>(it) }
            .startWith(ValueHolder<T?>(null))

    @JvmStatic
    fun <T> subscribeNext(source: Observable<T>, onNext: (T) -> Any?): Disposable {
        return source.subscribe({ onNext(it) }, Functions.ON_ERROR_MISSING)
    }

    @JvmStatic
    fun <T> subscribeWith(source: Observable<T>, onNext: Consumer<in T>): Disposable {
        return source.subscribe(onNext, Functions.ON_ERROR_MISSING)
    }

    /** The infix form the screens use: `clicks subscribeWith events`. */
    @JvmStatic
    @JvmName("subscribeWithInfix")
    infix fun <T> Observable<T>.subscribeWith(onNext: Consumer<in T>): Disposable = subscribeWith(this, onNext)

    /** Values are forwarded to [onNext] until [other] emits. */
    @JvmStatic
    fun <T> subscribeAfter(source: Observable<T>, other: Observable<*>, onNext: Consumer<in T>): Disposable {
        return source.takeUntil(other)
            .subscribe(onNext, Functions.ON_ERROR_MISSING)
    }

    /** Emits Unit each time [source] changes from [ingredient1] to [ingredient2]. */
    @JvmStatic
    fun <T> saveWithKeys(
        source: Observable<T>,
        ingredient1: T,
        ingredient2: T
    ): Observable<Unit> {
        // The scan starts from a pair of nulls, so the first emission is compared against an empty
        // previous value.
        val scanned = source.scan(Pair<T?, T?>(null, null)) { last, value -> Pair(last.second, value) }
        val filtered = scanned.filter { it.first == ingredient1 && it.second == ingredient2 }
        return filtered.map { Unit }
    }

    /** Values of [source] paired with the present value of [o1]; while [o1] holds nothing they are dropped. */
    @JvmStatic
    fun <T, O : Any> combineCompare(source: Observable<T>, o1: Observable<out ValueHolder<O?>>): Observable<Pair<T, O>> {
        val latest = ignoreUntil(source, o1)
        val filtered = latest.filter { it.second.value != null }
        return filtered.map { Pair(it.first, it.second.value!!) }
    }

    /**
     * Each value of [source] paired with the token [tokenS] holds at that moment (a ValueHolder of a
     * String); the holder is empty while there is no token.
     */
    @JvmStatic
    fun <T> withToken(source: Observable<T>, tokenS: Observable<*>): Observable<ValueHolder<Pair<T, String>?>> =
        source.withLatestFrom(tokenS, BiFunction { value: T, token: Any ->
            ValueHolder(((token as ValueHolder<*>).value as String?)?.let { Pair(value, it) })
        })

    /** Each value of [source] is replaced by the latest state of [stateS]. */
    @JvmStatic
    fun <T, S : Any> withState(source: Observable<T>, stateS: Observable<S>): Observable<S> = takeUntilSignal(source, stateS)

    /** The values of present holders. */
    @JvmStatic
    fun <T : Any> mapValue(source: Observable<out ValueHolder<T?>>): Observable<T> = materializeOnSignal(source)

    /** Only the first value in each 300 ms window passes, as with the views' throttled clicks. */
    @JvmStatic
    fun <T> throttled(source: Observable<T>): Observable<T> =
        source.throttleFirst(300, TimeUnit.MILLISECONDS, Schedulers.computation())

    /** Values of [source] pass only while the latest value of [gate] is true. */
    @JvmStatic
    fun <T> filterWith(source: Observable<T>, gate: Observable<Boolean>): Observable<T> = zipWithOther(source, gate)

    @JvmStatic
    fun <T> combine(source: Observable<T>, gate: Observable<Boolean>): Observable<T> = zipWithOther(source, gate)

    @JvmStatic
    fun <A, B, C> combine(s1: Observable<A>, s2: Observable<B>, s3: Observable<C>): Observable<Triple<A, B, C>> =
        combineThree(s1, s2, s3)

    /** The latest value of [source], whenever either stream changes while [selector] finds a value in the latest of [other]. */
    @JvmStatic
    fun <A, B> combineWith(source: Observable<A>, other: Observable<B>, selector: (B) -> Any?): Observable<A> =
        Observable.combineLatest(source, other, BiFunction { a: A, b: B -> Pair(a, selector(b)) }).filter { it.second != null }.map { it.first }

    /**
     * Each (token, params) pair calls [api] on [scheduler]; the response is passed on, and an error
     * becomes a CodedFailure.
     */
    @JvmStatic
    fun <P : Any> callApi(source: Observable<Pair<String, P>>, api: (Any, Any) -> Single<*>, scheduler: Scheduler): Observable<Any> =
        source.flatMapSingle { (token, params) ->
            api(token, params).map { it as Any }
                .onErrorReturn { error -> CodedFailure(error) }
                .subscribeOn(scheduler)
        }
}

fun <T> Observable<T>.publishLatest(): Observable<T> = RxExtensions.publishLatest(this)

fun <T> Observable<T>.replayLatest(): Observable<T> = RxExtensions.replayLatest(this)

fun <T> Observable<T>.subscribeWith(onNext: Consumer<in T>): Disposable = RxExtensions.subscribeWith(this, onNext)

fun <T> Observable<T>.subscribeNext(onNext: (T) -> Any?): Disposable = RxExtensions.subscribeNext(this, onNext)

fun <T : Any> Consumer<T>.acceptValue(value: T) = RxExtensions.acceptValue(this, value)

fun <T> Observable<T>.distinctChanges(): Observable<T> = RxExtensions.distinctChanges(this)

fun <T : Any> Observable<out ValueHolder<T?>>.materializeOnSignal(): Observable<T> = RxExtensions.materializeOnSignal(this)

fun <T, O : Any> Observable<T>.takeUntilSignal(other: Observable<O>): Observable<O> = RxExtensions.takeUntilSignal(this, other)

fun <T, O> Observable<T>.ignoreUntil(other: Observable<O>): Observable<Pair<T, O>> = RxExtensions.ignoreUntil(this, other)

fun Observable<Boolean>.combineWithLatest(other: Observable<Boolean>): Observable<Boolean> = RxExtensions.combineWithLatest(this, other)

fun <A, B> Observable<A>.combinePair(other: Observable<B>): Observable<Pair<A, B>> = RxExtensions.combinePair(this, other)

fun <T> Observable<T>.saveWithKeys(ingredient1: T, ingredient2: T): Observable<Unit> =
    RxExtensions.saveWithKeys(this, ingredient1, ingredient2)

fun Observable<*>.throttledFirst(source: Observable<*>, scheduler: Scheduler): Observable<Unit> =
    RxExtensions.throttledFirst(this, source, scheduler)

fun <T> Observable<T>.subscribeTo(target: Consumer<in T>): Disposable = RxExtensions.subscribeWith(this, target)

@JvmName("subscribeSourceTo")
fun <T> subscribeTo(source: Observable<T>, target: Consumer<in T>): Disposable = RxExtensions.subscribeWith(source, target)

fun <T> pipeEvents(source: Observable<T>, target: Consumer<in T>): Disposable = RxExtensions.subscribeWith(source, target)

fun <A, B, C> Observable<A>.combineWith(other: Observable<B>, third: Observable<C>): Observable<Triple<A, B, C>> =
    RxExtensions.combineThree(this, other, third)

fun <T, U, R> Observable<T>.combineLatestWith(other: Observable<U>, combiner: BiFunction<in T, in U, out R>): Observable<R> =
    Observable.combineLatest(this, other, combiner)

/** The present values of a holder stream, passed on whenever either stream changes while [predicate] holds for the latest of [other]. */
fun <O : Any> Observable<*>.combineLatestWith(other: Observable<O>, predicate: (Any?) -> Any?): Observable<Any> =
    Observable.combineLatest((this as Observable<ValueHolder<*>>).filter { it.value != null }, other,
        BiFunction { held: ValueHolder<*>, latest: O -> held to latest })
        .filter { predicate(it.second) == true }.map { it.first.value!! }

/** The present value of the holder stream [other] each time this stream changes; an empty holder gives nothing. */
fun Observable<*>.latestHeldOnChange(other: Observable<*>): Observable<Any> =
    RxExtensions.takeUntilSignal(this, other as Observable<Any>).filter { (it as ValueHolder<*>).value != null }
        .map { (it as ValueHolder<*>).value!! }
