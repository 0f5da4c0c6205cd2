/*
 * Exposes calls on a MeasurementManager as Guava ListenableFutures for callers that expect futures
 * instead of coroutines. getMeasurementApiStatus, registerSource and registerTrigger each start a
 * new CoroutineScope on Dispatchers.Default, run the service call inside async and convert the
 * resulting Deferred with asListenableFuture. The future then completes with the call's result or
 * fails with its exception. The futures use a star projection, so callers must cast the value they
 * read.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import measurement.api.MeasurementManager
import measurement.request.DeletionRequest
import measurement.request.SourceRegistrationRequest
import measurement.request.WebSourceRegistrationRequest
import measurement.request.WebTriggerRegistrationRequest

class MeasurementFutures(
    val service: MeasurementManager
) {

    /**
     * The status is read from the service property on a Default dispatcher thread, not on the
     * caller's thread.
     */
    fun getMeasurementApiStatus(): ListenableFuture<*> {
        // A fresh scope is created per call and no Job is kept, so the work can only be cancelled
        // by cancelling the returned future.
        return CoroutineScope(Dispatchers.Default).async {
            service.measurementApiStatus
        }.asListenableFuture()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    /**
     * event may be null and is passed through to the service unchanged.
     */
    fun registerSource(
        attributionSource: Uri, event: InputEvent?
    ): ListenableFuture<*> {
        return CoroutineScope(Dispatchers.Default).async {
            service.registerSource(attributionSource, event)
        }.asListenableFuture()
    }

    fun registerSourceRequest(
        request: SourceRegistrationRequest
    ): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<*> {
        return CoroutineScope(Dispatchers.Default).async {
            service.registerTrigger(trigger)
        }.asListenableFuture()
    }

    fun registerWebSource(
        request: WebSourceRegistrationRequest
    ): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun registerWebTrigger(
        request: WebTriggerRegistrationRequest
    ): ListenableFuture<*> {
        throw NullPointerException()
    }
}
