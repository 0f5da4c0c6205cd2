package app.support

import bindings.SwitchMapFunction
import buffers.BufferFactory
import callbacks.ActionRunner
import com.talsatro.perfectgym.db.DbUtilsDispatcher
import com.talsatro.perfectgym.db.dao.ActionDispatcher
import combiners.PairCombiner
import app.dispatch2.LambdaDispatcher
import functions.ErrorHandlingSupport
import home.ResultHandler
import app.functions.DelegatingInvoker
import app.functions.PairedFlowFunction
import lambdas.ConstantFunction
import app.base.ResetPasswordMapper
import operators.ChainedObservable
import operators.DefaultSource
import operators.FilteringObservable
import operators.FlatteningObservable
import operators.MappingObservable
import operators.PublishObservable
import operators.PublishSource
import operators.ReplayObservable
import operators.ReplaySource
import operators.TransformingObservable
import operators.UpstreamObservable
import io.reactivex.Observable as Observable2
import reactive.Scheduler
import reactive.Source
import relay.PublishRelay
import sharing.SharedObservable
import java.io.Serializable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The result is throttled to at most one emission per 100 ms window on the given scheduler and is
 * shared among subscribers.
 */
fun throttledFirst(firstS: Observable2, source: Observable2, scheduler: Scheduler): SharedObservable {
    val mapper = ResetPasswordMapper(14)
    val handler = ResultHandler(mapper)
    val shared = publishLatest(MappingObservable(source, handler, 3))
    val switcher = SwitchMapFunction(shared, 10)
    return publishLatest(
        firstS.switchMap(FunctionBridge(25, switcher))
            .throttle(100L, TimeUnit.MILLISECONDS, scheduler)
    )
}

fun combineThree(
    s1: Observable2,
    s2: Observable2,
    s3: Observable2
): Observable2 {
    // Pairs the first two streams, then merges the pair with the third; nothing emits until all
    // three have emitted once.
    val combinedFirst = Observable2.combineLatest(s1, s2, PairCombiner.INSTANCE)
    return Observable2.combineLatest(combinedFirst, s3, ValueConverter(4))
}

fun combineFour(
    s1: Observable2,
    s2: Observable2,
    s3: Observable2,
    s4: Observable2
): Observable2 {
    val combiner = PairCombiner.INSTANCE
    // Combines as two pairs, so all four streams must emit at least once before anything is
    // produced.
    return Observable2.combineLatest(
        Observable2.combineLatest(s1, s2, combiner),
        Observable2.combineLatest(s3, s4, combiner),
        ValueConverter(5)
    )
}

fun Observable2.discardResult(): TransformingObservable {
    val dispatcher = LambdaDispatcher(24)
    val bridge = FunctionBridge(23, dispatcher)
    return TransformingObservable(this, ErrorHandlingSupport.IDENTITY, bridge, 0)
}

fun withLatestToken(source: UpstreamObservable, tokenS: Observable2, value: Any?): TransformingObservable {
    val function = ConstantFunction(1, value)
    return source.withLatestFrom(tokenS, FunctionBridge(16, function))
}

fun zipWithOther(source: Observable2, other: Observable2): MappingObservable {
    return mergeWithFilter(source, other, ResetPasswordMapper(18))
}

fun mergeWithFilter(
    source: Observable2,
    other: Observable2,
    transform: (Any?) -> Any?
): MappingObservable {
    val latest = ignoreUntil(source, other)
    val invoker = DelegatingInvoker(transform, 27)
    val filtered = FilteringObservable(latest, FunctionBridge(28, invoker), 0)
    val mapper = ResetPasswordMapper(16)
    return MappingObservable(filtered, FunctionBridge(29, mapper), 3)
}

fun materializeOnSignal(source: Observable2): MappingObservable {
    val filtered = FilteringObservable(source, FunctionBridge(11, ResetPasswordMapper(6)), 0)
    return MappingObservable(filtered, FunctionBridge(12, ResetPasswordMapper(7)), 3)
}

fun repeatEvery(source: Observable2): ChainedObservable {
    val mapped = MappingObservable(source, OperatorBridge(4, ResetPasswordMapper(17)), 3)
    val filtered = MappingObservable(mapped, OperatorBridge(15, ResetPasswordMapper(21)), 4)
    return ChainedObservable(filtered, 1)
}

fun retryOnError(source: Observable2): ChainedObservable {
    val mapped = MappingObservable(source, FunctionBridge(15, ResetPasswordMapper(5)), 3)
    val filtered = MappingObservable(mapped, FunctionBridge(24, ResetPasswordMapper(10)), 4)
    return ChainedObservable(filtered, 1)
}

fun takeUntilSignal(source: Observable2, other: Source): TransformingObservable {
    return source.withLatestFrom(other, FunctionBridge(19, LambdaDispatcher(23)))
}

fun combineWithLatest(
    source: Observable2,
    source2: Observable2
): Observable2 {
    return Observable2.combineLatest(source, source2, ValueConverter(6))
}

/**
 * Values from source are dropped until other has emitted at least once; after that each source
 * value is combined with the latest from other.
 */
fun ignoreUntil(source: Observable2, other: Source): TransformingObservable {
    return source.withLatestFrom(other, FunctionBridge(14, LambdaDispatcher(22)))
}

fun acceptValue(runner: ActionRunner, value: Any?) {
    runner.accept(value)
}

fun fetchWithRetry(
    source: Observable2,
    apiGet: (Any?, Any?) -> Any?,
    scheduler: Scheduler
): MappingObservable {
    // The flag is shared by the entry filter, the retry action and the output filter, so all three
    // see the same rate-limit state.
    val sentFlag = Ref.BooleanRef()
    val observer = PublishRelay()

    // Incoming values and delayed retries both go through the same relay, so a retry reruns the
    // request exactly like a fresh input.
    subscribeWith(FilteringObservable(source, OperatorBridge(10, ViewFinder(sentFlag, 2)), 0), observer)

    val requests = MappingObservable(observer, OperatorBridge(11, PairedFlowFunction(2, apiGet)), 1)
    val retried = FlatteningObservable(
        requests,
        OperatorBridge(12, DelayedCommandAction(sentFlag, scheduler, observer, 1)),
        1
    )
    val filtered = FilteringObservable(retried, OperatorBridge(13, ViewFinder(sentFlag, 3)), 0)
    return MappingObservable(filtered, OperatorBridge(14, ResetPasswordMapper(22)), 3)
}

/**
 * The shared stream is subscribed once here, so it starts at once and keeps running without other
 * subscribers.
 */
fun publishLatest(source: Observable2): SharedObservable {
    val reference = AtomicReference<Any?>()
    val publishSource = PublishSource(reference)
    val published = PublishObservable(publishSource, source, reference)
    val shared = SharedObservable(published)
    subscribeNext(shared, ResetPasswordMapper(11))
    return shared
}

/**
 * The buffer size check runs with a constant of 1 and always passes.
 */
fun replayLatest(source: Observable2): SharedObservable {
    val joined = Observable2.join(source, DefaultSource.INSTANCE)
    ErrorHandlingSupport.requirePositive(1, "bufferSize")
    val bufferFactory = BufferFactory(10)
    val reference = AtomicReference<Any?>()
    val replaySource = ReplaySource(reference, bufferFactory)
    val replayed = ReplayObservable(replaySource, joined, reference, bufferFactory)
    val shared = SharedObservable(replayed)
    subscribeNext(shared, ResetPasswordMapper(11))
    return shared
}

fun recoverFromError(source: Observable2): Observable2 =
    MappingObservable(source, FunctionBridge(22, ResetPasswordMapper(13)), 3)
        .withDefault(BookingsState(null))

fun subscribeNext(source: Observable2, onNext: (Any?) -> Any?) {
    source.subscribe(DbUtilsDispatcher(onNext, 4), ErrorHandlingSupport.ERROR_CONSUMER, ErrorHandlingSupport.EMPTY_ACTION)
}

fun subscribeWith(source: Observable2, onNext: ActionRunner) {
    source.subscribe(onNext, ErrorHandlingSupport.ERROR_CONSUMER, ErrorHandlingSupport.EMPTY_ACTION)
}

fun subscribeAfter(source: Observable2, other: Observable2, onNext: ActionRunner) {
    FilteringObservable(source, other, 5)
        .subscribe(onNext, ErrorHandlingSupport.ERROR_CONSUMER, ErrorHandlingSupport.EMPTY_ACTION)
}

fun saveWithKeys(
    source: Observable2,
    ingredient1: Serializable,
    ingredient2: Serializable
): MappingObservable {
    // The scan starts from a pair of nulls, so the first emission is compared against an empty
    // previous value.
    val scanned = source.scan(Pair<Any?, Any?>(null, null), OperatorBridge(0, LambdaDispatcher(26)))
    val saver = ActionDispatcher(12, ingredient1, ingredient2)
    val filtered = FilteringObservable(scanned, OperatorBridge(1, saver), 0)
    return MappingObservable(filtered, OperatorBridge(2, ResetPasswordMapper(19)), 3)
}

fun combineCompare(source: Observable2, o1: Observable2): MappingObservable {
    val latest = ignoreUntil(source, o1)
    val filtered = FilteringObservable(latest, FunctionBridge(17, ResetPasswordMapper(8)), 0)
    return MappingObservable(filtered, FunctionBridge(18, ResetPasswordMapper(9)), 3)
}
