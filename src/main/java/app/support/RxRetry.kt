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

fun withLatestToken(source: UpstreamObservable, tokenS: Observable2, value: Any?): TransformingObservable {
    val function = ConstantFunction(1, value)
    return source.withLatestFrom(tokenS, FunctionBridge(16, function))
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
