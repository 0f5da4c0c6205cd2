/*
 * Builds small operator chains over upstream observables from the project's operator classes.
 * withLatestToken pairs each source item with the latest item of tokenS, through a FunctionBridge
 * around a ConstantFunction that holds value. repeatEvery and retryOnError share one shape: two
 * MappingObservable stages, tagged 3 then 4, each with a bridge over a ResetPasswordMapper, closed
 * by a ChainedObservable tagged 1. They differ only in the bridge class and the numbers passed in.
 */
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
    // The first stage reads the source directly and the second wraps it, so items pass the first
    // mapper before the second.
    val mapped = MappingObservable(source, OperatorBridge(4, ResetPasswordMapper(17)), 3)
    val filtered = MappingObservable(mapped, OperatorBridge(15, ResetPasswordMapper(21)), 4)
    return ChainedObservable(filtered, 1)
}
fun retryOnError(source: Observable2): ChainedObservable {
    val mapped = MappingObservable(source, FunctionBridge(15, ResetPasswordMapper(5)), 3)
    val filtered = MappingObservable(mapped, FunctionBridge(24, ResetPasswordMapper(10)), 4)
    return ChainedObservable(filtered, 1)
}
