/*
 * Runs one of many unrelated jobs, chosen by the integer type fixed at construction, on the
 * objects held in target and payload. Each branch of run casts those two fields to the types it
 * expects, so the type code and the arguments must be chosen together. Some branches hand this
 * same instance back for a later run: case 1 through the dispatcher, case 3 on the next animation
 * frame and case 18 through the scheduler. The longer bodies for cases 17 and 25 sit in
 * handleResolution and onDisconnect. The secondary constructors only reorder arguments or fix the
 * type code.
 */
package task.runner

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.c0_2
import androidx.room.v_2
import api.ApiClient
import api.ApiFragment
import api.FailedConnection
import api.ResolutionHelper
import background.Callback
import com.google.android.gms.common.api.GoogleApiActivity
import com.google.android.gms.internal.measurement.n0_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.material.appbar.n_2
import com.google.android.material.behavior.SwipeDismissBehavior
import common.Preconditions
import common.ScreenEvent
import components.ComponentContainer
import consumers.ValueConsumer
import contexts.EmptyContext
import continuations.ResumeTarget
import coroutines.ExceptionHandlers
import coroutines.TaskController
import coroutines.TaskState
import dispatch.DispatchSupport
import dispatch.LimitedDispatcher
import engine.CallbackEntry
import engine.CallbackException
import engine.LoadJob
import errors.HomeState
import executors.ExecutorHolder
import failures.ProcessingException
import fragments.OperationQueue
import fragments.TransitionOperation
import handlers.CallbackDispatcher
import app.support.ValueHolder
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import logging.LogTask
import measurement.ConditionalProperty
import measurement.DelayedTask
import measurement.EventInterceptor
import measurement.MeasurementRunner
import measurement.MeasurementScope
import measurement.MeasurementService
import measurement.MeasurementWorker
import measurement.RunnerService
import measurement.ScreenInfo
import measurement.ServiceClient
import measurement.ServiceConnector
import messaging.MessengerConnection
import messaging.PendingRequest
import models.Payload
import observers.ErrorRelay
import options.DetectorOptions
import pools.ThreadConfig
import products.ProductsAction
import receivers.PackageAddedReceiver
import request.ResourceRequest
import results.ResultDispatcher
import results.ResultFactory
import services.ServiceAvailability
import services.ServicesUtil
import stats.GoalWizardBinding
import streams.EmitterTask
import subscriptions.Subscription
import subscriptions.SubscriptionList
import tasks.ChainedContinuation
import tasks.RuntimeExecutionFailure
import tasks.TaskExecutors
import tasks.TaskImpl
import tasks.TaskSource
import telemetry.AggregateEvent
import telemetry.AggregateEventWrapper
import telemetry.EventAggregator
import telemetry.EventKey
import telemetry.EventMultimap
import telemetry.EventType
import telemetry.KeySetView
import telemetry.KeyedListView
import telemetry.LatencyStats
import telemetry.ModelType
import telemetry.RandomAccessKeyedListView
import threads.ThreadChecks
import ui.ClickHandler

/**
 * Runnable whose behaviour is selected by [type]; [target] and [payload] carry
 * the objects that the selected case works on.
 */
class DispatchRunnable(
    type: Int,
    target: Any?,
    payload: Any?
) : Runnable {
    /**
     * Chooses the branch of run. It never changes after construction, so one instance repeats the
     * same job each time it runs.
     */
    @JvmField
    val type: Int

    /**
     * Mutable because case 1 overwrites it with each next task taken from the dispatcher, so
     * afterwards it holds the last task run, not the one passed in.
     */
    @JvmField
    var target: Any?

    @JvmField
    val payload: Any?

    override fun run() {
        // Each branch casts target and payload to its own expected types. A type code paired with
        // other objects fails inside its branch with ClassCastException.
        when (type) {
            // Copies the outcome of the future in target into the ResolvableFuture in payload: the
            // value on success, otherwise the failure.
            0 -> {
                val c0 = payload as ResolvableFuture
                val result: Any?
                try {
                    result = ActivitiesOutput.getValue(target as Future<*>)
                } catch (e: ExecutionException) {
                    // An ExecutionException only wraps the real failure, so its cause is
                    // forwarded. The wrapper itself is forwarded only when it has no cause.
                    val t = e.cause
                    if (t == null) {
                        c0.setException(e)
                        return
                    }
                    c0.setException(t)
                    return
                } catch (e: RuntimeException) {
                    // Runtime exceptions and Errors from getValue are passed on as well, so the
                    // payload is also completed on these paths.
                    c0.setException(e)
                    return
                } catch (e: Error) {
                    c0.setException(e)
                    return
                }
                c0.set(result)
                return
            }
            // Worker loop: target is the first task, and each later task comes from obtainTask
            // until it returns null.
            1 -> {
                var runs = 0
                try {
                    while (true) {
                        try {
                            (target as Runnable).run()
                        } catch (e: Throwable) {
                            // A failing task goes to the exception handler and does not end the
                            // loop, so later queued tasks still run.
                            ExceptionHandlers.handleException(e, EmptyContext.INSTANCE)
                        }
                        // With no task left the worker just returns. RUNNING_WORKERS is only
                        // changed on the exceptional path below.
                        val next = (payload as LimitedDispatcher).obtainTask() ?: return
                        target = next
                        // After 16 tasks in a row, give the underlying dispatcher a chance to run others
                        if (++runs >= 16) {
                            val dispatcher = payload as LimitedDispatcher
                            // runs is never reset. From the 16th task on, this check repeats after
                            // every task until the dispatcher needs a dispatch. This runnable is
                            // then handed back with target already set to the next task.
                            if (DispatchSupport.needsDispatch(dispatcher.dispatcher, dispatcher)) {
                                DispatchSupport.dispatch(dispatcher.dispatcher, dispatcher, this)
                                return
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Only a throwable that escapes the loop lowers RUNNING_WORKERS, under the
                    // dispatcher's lock, before it is rethrown.
                    val dispatcher = payload as LimitedDispatcher
                    synchronized(dispatcher.lock) {
                        LimitedDispatcher.RUNNING_WORKERS.decrementAndGet(dispatcher)
                    }
                    throw e
                }
            }
            // Delivers a finished load to one request, but only if that request is still
            // registered on the job with ExecutorHolder.DEFAULT.
            2 -> {
                val request = target as ResourceRequest
                request.stateVerifier.throwIfRecycled()
                // Takes the request lock first and the job lock second.
                synchronized(request.requestLock) {
                    val job = payload as LoadJob
                    synchronized(job) {
                        val callbacks = job.callbacks
                        // contains compares a freshly built entry, so the match relies on
                        // CallbackEntry equality. A request already dropped from the job's
                        // callbacks gets no onLoadComplete.
                        if (callbacks.entries.contains(CallbackEntry(target as ResourceRequest, ExecutorHolder.DEFAULT))) {
                            try {
                                (target as ResourceRequest).onLoadComplete(job.resource, 5)
                            } catch (e: Throwable) {
                                // Any throwable from the request's callback is wrapped in
                                // CallbackException and rethrown, so decrementPending below is not
                                // reached.
                                throw CallbackException(e)
                            }
                        }
                        // Runs whether or not the callback was invoked, still inside the job lock.
                        job.decrementPending()
                    }
                }
                return
            }
            // Re-posts itself for the next animation frame while the helper's settle returns true.
            // It stops once settle returns false or the helper is null.
            3 -> {
                val helper = (payload as SwipeDismissBehavior<*>).a
                if (helper != null && helper.settle()) {
                    val view = target as View
                    view.postOnAnimation(this)
                }
                return
            }
            // Passes target to the emitter's observer as the next item.
            4 -> {
                (payload as EmitterTask).observer.onNext(target)
                return
            }
            5 -> {
                // The relay's listener must be a ProductsAction, and target is the throwable it
                // receives.
                val productsAction = (payload as ErrorRelay).listener as ProductsAction
                productsAction.onError(target as Throwable)
                return
            }
            6 -> {
                // Wraps a pool task: the optional StrictMode policy first, then the task, with any
                // throwable logged instead of propagated.
                val config = payload as ThreadConfig
                if (config.preventNetwork) {
                    // With preventNetwork set, network access on this thread kills the process.
                    // The policy applies to the whole thread, so it also covers later tasks run on
                    // it.
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                }
                try {
                    (target as Runnable).run()
                } catch (e: Throwable) {
                    // Swallowing the throwable keeps the pool thread alive. It is logged only when
                    // the GlideExecutor tag is loggable at that level.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e)
                    }
                }
                return
            }
            // Runs the Callable and settles the TaskSource with its result or with an exception.
            7 -> {
                val callable = target as Callable<*>
                val source = payload as TaskSource
                val result: Any?
                try {
                    result = callable.call()
                } catch (e: ProcessingException) {
                    // A ProcessingException passes through unchanged, and any other Exception is
                    // wrapped with a generic message, so setException only ever receives
                    // ProcessingException. Throwables that are not Exceptions are not caught here.
                    source.setException(e)
                    return
                } catch (e2: Exception) {
                    source.setException(ProcessingException("Internal error has occurred when executing ML Kit tasks", e2))
                    return
                }
                source.setResult(result)
                return
            }
            // Runs payload while the current thread is recorded in the AtomicReference held by
            // target.
            8 -> {
                val room = target as v_2
                @Suppress("UNCHECKED_CAST")
                val threadRef = room.a0 as AtomicReference<Any?>
                // getAndSet must find null, so checkState fails if another thread has already
                // recorded itself there.
                Preconditions.checkState(threadRef.getAndSet(Thread.currentThread()) as Thread? == null)
                val rn = payload as Runnable
                try {
                    rn.run()
                } catch (throwable: Throwable) {
                    // The cleanup also runs on failure. Anything it throws is attached as
                    // suppressed, so the task's own throwable is the one rethrown.
                    try {
                        threadRef.set(null)
                        room.m()
                    } catch (throwable2: Throwable) {
                        throwable.addSuppressed(throwable2)
                    }
                    throw throwable
                }
                // The same cleanup runs on success, in the same order: the reference is cleared
                // before room.m() is called.
                threadRef.set(null)
                room.m()
                return
            }
            // Marks the subscription disposed before removing it from the list.
            9 -> {
                (target as Subscription).disposed = true
                (payload as SubscriptionList).items.remove(target as Subscription)
                return
            }
            10 -> {
                // Resumes the target with a failure result built from the throwable in payload.
                ResultDispatcher.of(target as ResumeTarget).resume(ResultFactory.failure(payload as Throwable))
                return
            }
            // Turns pending barcode-detection events into one aggregate log record per key, then
            // drops them from the pending map.
            11 -> {
                val aggregator = target as EventAggregator
                val eventType = EventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION
                val handler = payload as ClickHandler
                val pending = aggregator.pendingEvents
                val events = pending.get(eventType) as EventMultimap?
                if (events != null) {
                    for (key in events.keys() as KeySetView) {
                        // A key with no mapped collection falls back to an empty list.
                        val collection = events.map.get(key) as Collection<*>? ?: ArrayList<Any?>(3)
                        val list = collection as List<*>
                        // The values are copied into a new list, so the sort below does not
                        // reorder the multimap's own storage.
                        @Suppress("UNCHECKED_CAST")
                        val latencies = ArrayList<Long>(
                            (if (list is RandomAccess) RandomAccessKeyedListView(events, key, list, null)
                            else KeyedListView(events, key, list, null)) as Collection<Long>
                        )
                        // The percentile calls need ascending order. The sum does not depend on
                        // order.
                        Collections.sort(latencies)
                        val summary = GoalWizardBinding()
                        var total = 0L
                        for (latency in latencies) {
                            total = latency + total
                        }
                        // Integer division truncates: latencies 35, 10 and 20 give a total of 65
                        // and an average of 21. The AND with Long.MAX_VALUE clears the sign bit,
                        // so every stored figure is non-negative.
                        summary.average = total / latencies.size and 9223372036854775807L
                        // Percentiles at 100, 75, 50, 25 and 0 of the sorted list are stored as
                        // max, p75, p50, p25 and min.
                        summary.max = EventAggregator.percentile(latencies, 100.0) and 9223372036854775807L
                        summary.p75 = EventAggregator.percentile(latencies, 75.0) and 9223372036854775807L
                        summary.p50 = EventAggregator.percentile(latencies, 50.0) and 9223372036854775807L
                        summary.p25 = EventAggregator.percentile(latencies, 25.0) and 9223372036854775807L
                        summary.min = EventAggregator.percentile(latencies, 0.0) and 9223372036854775807L
                        val stats = LatencyStats(summary)
                        val size = latencies.size
                        val options = handler.config as DetectorOptions
                        val eventKey = key as EventKey
                        val container = ComponentContainer()
                        // The model type follows the detector options held by the handler: thick
                        // when isThick is set, thin otherwise.
                        container.modelType = if (options.isThick) {
                            ModelType.TYPE_THICK
                        } else {
                            ModelType.TYPE_THIN
                        }
                        val event = AggregateEvent()
                        // The count is the number of latencies for this key, masked to a
                        // non-negative Int.
                        event.count = size and Int.MAX_VALUE
                        event.key = eventKey
                        event.stats = stats
                        container.eventDetails = AggregateEventWrapper(event)
                        val record = c0_2(container, 0)
                        val sourceName = aggregator.getSourceName()
                        // Each key's record is sent separately as a LogTask through
                        // Callback.INSTANCE.
                        Callback.INSTANCE.execute(LogTask(aggregator, record, eventType, sourceName, 1, false))
                    }
                    // Removing the type after the loop keeps these events from being aggregated
                    // again on a later run. Nothing is removed when the type had no events.
                    pending.remove(eventType)
                }
                return
            }
            // Acts only while the operation is still in the list. Removing it first makes a second
            // run for the same operation do nothing.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as ArrayList<Any?>
                val operation = payload as TransitionOperation
                if (list.contains(operation)) {
                    list.remove(operation)
                    kotlin.jvm.internal.j_2.a(operation.fragment.rootView, operation.finalState)
                }
                return
            }
            // Drops the operation from both the awaiting and the active collections of the queue.
            13 -> {
                val queue = payload as OperationQueue
                val operation = target as TransitionOperation
                queue.awaiting.remove(operation)
                queue.active.remove(operation)
                return
            }
            // Timeout handler: payload identifies the request by its id.
            14 -> {
                val connection = target as MessengerConnection
                val requestId = (payload as PendingRequest).requestId
                synchronized(connection) {
                    // The request is looked up again under the connection lock, so one already
                    // answered and removed is left alone.
                    val request = connection.pendingRequests.get(requestId) as PendingRequest?
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: $requestId")
                        connection.pendingRequests.remove(requestId)
                        // The request fails with a HomeState carrying the timeout message, and
                        // then maybeUnbind is called on the connection.
                        request.fail(HomeState("Timed out waiting for response", null))
                        connection.maybeUnbind()
                    }
                }
                return
            }
            // Passes payload to the consumer in target.
            15 -> {
                (target as ValueConsumer).accept(payload)
                return
            }
            16 -> {
                val holder = target as ValueHolder
                val client = payload as ApiClient
                // A null value is not delivered.
                val value = holder.value as Payload?
                if (value != null) {
                    client.deliver(value)
                }
                return
            }
            17 -> {
                handleResolution()
                return
            }
            // Delayed task: checks that the worker is ready, then makes sure it runs away from the
            // main thread.
            18 -> {
                val worker = target as MeasurementWorker
                worker.checkReady()
                if (ThreadChecks.isMainThread()) {
                    // On the main thread this same runnable is posted to the worker's scheduler,
                    // so runTask only runs from the other branch.
                    worker.getScheduler().post(this)
                } else {
                    val task = payload as DelayedTask
                    // A zero scheduledAt means nothing is scheduled. Clearing it before running
                    // means a repeat of this runnable finds zero and skips runTask.
                    val wasScheduled = task.scheduledAt != 0L
                    task.scheduledAt = 0L
                    if (wasScheduled) {
                        task.runTask()
                    }
                }
                return
            }
            19 -> {
                // Sends the event in target to the service together with app info. The
                // worker-thread and initialization checks come before getAppInfo.
                val client = (payload as AppMeasurementDynamiteService).c.getServiceClient()
                val event = target as n0_2
                client.checkOnWorkerThread()
                client.checkInitialized()
                val appInfo = client.getAppInfo(false)
                client.runOnService(n_2(client, appInfo, event, 12))
                return
            }
            20 -> {
                val runner = (payload as RunnerService).runner
                runner.ensureReady()
                val property = target as ConditionalProperty
                // A null value clears the conditional property and a non-null one sets it. Either
                // way this happens only when app info exists for the property's appId, which must
                // not be null.
                if (property.details.getValue() == null) {
                    val appId = property.appId
                    Preconditions.checkNotNull(appId)
                    val appInfo = runner.getAppInfo(appId)
                    if (appInfo != null) {
                        runner.clearConditionalProperty(property, appInfo)
                    }
                } else {
                    val appId = property.appId
                    Preconditions.checkNotNull(appId)
                    val appInfo = runner.getAppInfo(appId)
                    if (appInfo != null) {
                        runner.setConditionalProperty(property, appInfo)
                    }
                }
                return
            }
            21 -> {
                (payload as measurement.EventRecorder).setEnabled(target as Boolean?, true)
                return
            }
            22 -> {
                // Installs the interceptor from target on the recorder, on its worker thread and
                // after initialization.
                val recorder = (payload as AppMeasurementDynamiteService).c.recorder
                MeasurementScope.ensureRegistered(recorder)
                val interceptor = target as EventInterceptor?
                recorder.checkOnWorkerThread()
                recorder.checkInitialized()
                val current = recorder.interceptor
                // Setting the same instance again is allowed. Any different value, including null,
                // is accepted only when none is set yet; otherwise checkCondition fails.
                if (interceptor !== current) {
                    Preconditions.checkCondition("EventInterceptor already set.", current == null)
                }
                recorder.interceptor = interceptor
                return
            }
            23 -> {
                // Reports the current screen to the bound service.
                val client = payload as ServiceClient
                val service = client.service
                val scope = client.scope as MeasurementScope
                // Without a bound service nothing is sent, and the failure is logged as an error.
                if (service == null) {
                    val logger = scope.logger
                    MeasurementScope.ensureInitialized(logger)
                    logger.error.log("Failed to send current screen to service")
                } else {
                    try {
                        val screen = target as ScreenInfo?
                        if (screen == null) {
                            // A null screen is sent as id 0 with a null name and a null class
                            // name.
                            service.setCurrentScreen(0L, null, null, scope.context.packageName)
                        } else {
                            service.setCurrentScreen(screen.id, screen.name, screen.className, scope.context.packageName)
                        }
                        // State is refreshed only after a successful call. A RemoteException is
                        // logged instead.
                        client.refreshState()
                    } catch (e: RemoteException) {
                        val logger = scope.logger
                        MeasurementScope.ensureInitialized(logger)
                        logger.error.logError(e, "Failed to send current screen to the service")
                    }
                }
                return
            }
            24 -> {
                (payload as ServiceConnector).client.onServiceDisconnected(target as ComponentName)
                return
            }
            25 -> {
                onDisconnect()
                return
            }
            26 -> {
                val runner = target as MeasurementRunner
                runner.ensureReady()
                val r = payload as Runnable
                // The scheduler's worker-thread check comes before the queue is touched. The list
                // is created on first use, then processQueue is called right after the add.
                runner.getScheduler().checkOnWorkerThread()
                if (runner.pendingTasks == null) {
                    runner.pendingTasks = ArrayList()
                }
                runner.pendingTasks!!.add(r)
                runner.processQueue()
                return
            }
            27 -> {
                (payload as TaskController).complete(target as TaskState)
                return
            }
            else -> {
                // Continuation step: applies the function to the finished task in target and
                // chains the task it returns back to the continuation.
                val continuation = payload as ChainedContinuation
                val resultTask = continuation.resultTask
                val next: TaskImpl?
                try {
                    next = continuation.function.then(target as TaskImpl) as TaskImpl?
                } catch (e5: RuntimeExecutionFailure) {
                    // A RuntimeExecutionFailure that wraps an Exception is unwrapped, so the
                    // result task gets the original. Any other cause keeps the wrapper.
                    val cause = e5.cause
                    if (cause is Exception) {
                        resultTask.setException(cause)
                        return
                    }
                    resultTask.setException(e5)
                    return
                } catch (e6: Exception) {
                    resultTask.setException(e6)
                    return
                }
                // A null task from the function is reported through onFailure as a
                // NullPointerException.
                if (next == null) {
                    continuation.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    val executor = TaskExecutors.DIRECT
                    // The continuation is registered for success, failure and cancel on the
                    // returned task, all with TaskExecutors.DIRECT.
                    next.addOnSuccessListener(executor, continuation)
                    next.addOnFailureListener(executor, continuation)
                    next.addOnCanceledListener(executor, continuation)
                }
                return
            }
        }
    }

    /**
     * Acts on a failed connection only while the helper is started. It tries, in order: the
     * failure's own resolution, an error dialog from the availability helper, a plain failure
     * report, and for error code 18 an updating dialog.
     */
    private fun handleResolution() {
        val helper = payload as ResolutionHelper
        if (helper.started) {
            val failure = (target as FailedConnection).result
            // A non-zero code with a resolution starts GoogleApiActivity for result with request
            // code 1. The intent carries the resolution, the failing client id and notify_manager
            // set to false.
            if (failure.errorCode != 0 && failure.resolution != null) {
                val fragment = helper.fragment
                val activity = helper.getActivity()
                val resolution = failure.resolution
                Preconditions.checkNotNull(resolution)
                val clientId = (target as FailedConnection).clientId
                GoogleApiActivity.Y
                val intent = Intent(activity, GoogleApiActivity::class.java)
                intent.putExtra("pending_intent", resolution)
                intent.putExtra("failing_client_id", clientId)
                intent.putExtra("notify_manager", false)
                (fragment as ApiFragment).startActivityForResult(intent, 1)
                return
            }
            val activity = helper.getActivity()
            // If the availability helper can build a resolution intent for the code, its error
            // dialog is shown instead.
            if (helper.availability.getErrorResolutionIntent(failure.errorCode, activity, null) != null) {
                val dialogActivity = helper.getActivity()
                val fragment = helper.fragment
                helper.availability.showErrorDialog(dialogActivity, fragment as ApiFragment, failure.errorCode, helper)
                return
            }
            // Any code other than 18 clears the failing result and reports the failure to the
            // manager for this client id.
            if (failure.errorCode != 18) {
                val clientId = (target as FailedConnection).clientId
                helper.failingResult.set(null)
                helper.manager.reportFailure(failure, clientId)
                return
            }
            // Error 18: show a progress dialog until the package update arrives
            val dialogActivity = helper.getActivity()
            val progressBar = ProgressBar(dialogActivity, null, android.R.attr.progressBarStyleLarge)
            progressBar.setIndeterminate(true)
            progressBar.setVisibility(0)
            val builder = AlertDialog.Builder(dialogActivity)
            builder.setView(progressBar)
            builder.setMessage(ScreenEvent.getErrorMessage(dialogActivity, 18))
            builder.setPositiveButton("", null)
            val alertDialog = builder.create()
            ServiceAvailability.showDialogFragment(dialogActivity, alertDialog, "GooglePlayServicesUpdatingDialog", helper)
            val contextA = helper.getActivity().getApplicationContext()
            // The dialog and this runnable go into a CallbackDispatcher, which a PACKAGE_ADDED
            // receiver for the package scheme will call.
            val callback = CallbackDispatcher(16, this, alertDialog)
            val intentFilter = IntentFilter("android.intent.action.PACKAGE_ADDED")
            intentFilter.addDataScheme("package")
            val receiver = PackageAddedReceiver(callback)
            val sdk = Build.VERSION.SDK_INT
            // From SDK 33 the registerReceiver overload with a flags argument is used. Earlier
            // versions use the plain one.
            if (sdk >= 33) {
                contextA.registerReceiver(receiver, intentFilter, if (sdk >= 33) 2 else 0)
            } else {
                contextA.registerReceiver(receiver, intentFilter)
            }
            // The context is stored so the receiver can be unregistered later. A null context
            // marks it as unregistered.
            receiver.context = contextA
            // If the package is not installed, the wait ends at once: the failing result is
            // cleared, message 3 goes to the manager's handler, the dialog is dismissed and the
            // receiver is unregistered under its own lock.
            if (!ServicesUtil.isPackageInstalled(contextA)) {
                helper.failingResult.set(null)
                val handler = helper.manager.handler
                handler.sendMessage(handler.obtainMessage(3))
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss()
                }
                synchronized(receiver) {
                    val registered = receiver.context
                    if (registered != null) {
                        registered.unregisterReceiver(receiver)
                    }
                    receiver.context = null
                }
            }
        }
    }

    /**
     * Under the connector lock, clears connecting. If the client is not yet connected, it stores
     * the service from target, refreshes state and flushes queued work. The client's executor is
     * then shut down and cleared outside the lock.
     */
    private fun onDisconnect() {
        val connector = payload as ServiceConnector
        synchronized(connector) {
            connector.connecting = false
            val client = connector.client
            if (!client.isConnected()) {
                val logger = (client.scope as MeasurementScope).logger
                MeasurementScope.ensureInitialized(logger)
                logger.verbose.log("Connected to remote service")
                val service = target as MeasurementService
                client.checkOnWorkerThread()
                client.service = service
                client.refreshState()
                client.flushQueue()
            }
        }
        val client = (payload as ServiceConnector).client
        val executorService = client.executor
        if (executorService != null) {
            executorService.shutdownNow()
            client.executor = null
        }
    }

    /**
     * Stores the primary constructor's arguments in the public fields.
     */
    init {
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * Takes payload before target. useValue is not used.
     */
    constructor(
        type: Int,
        payload: Any?,
        target: Any?,
        useValue: Boolean
    ) : this(type = type, target = target, payload = payload)

    /**
     * Takes type last. owner is not used.
     */
    constructor(
        owner: Any?,
        target: Any?,
        payload: Any?,
        type: Int
    ) : this(type = type, target = target, payload = payload)

    /**
     * Fixes type 11. The body only reads EventType.UNKNOWN_EVENT and stores nothing.
     */
    constructor(
        aggregator: EventAggregator,
        clickHandler: ClickHandler
    ) : this(type = 11, target = aggregator, payload = clickHandler) {
        EventType.UNKNOWN_EVENT
    }

    /**
     * Fixes type 23, with screen as target and client as payload.
     */
    constructor(
        client: ServiceClient,
        screen: ScreenInfo?
    ) : this(type = 23, target = screen, payload = client)

    /**
     * Fixes type 3, with view as target and behavior as payload. useValue is not used.
     */
    constructor(
        behavior: SwipeDismissBehavior<*>,
        view: View,
        useValue: Boolean
    ) : this(type = 3, target = view, payload = behavior)

    /**
     * Only type 0 gets a custom string, built from the simple class name and the payload future.
     */
    override fun toString(): String {
        return when (type) {
            0 -> {
                DispatchRunnable::class.java.getSimpleName() + "," + (payload as ResolvableFuture)
            }
            else -> {
                super.toString()
            }
        }
    }
}
