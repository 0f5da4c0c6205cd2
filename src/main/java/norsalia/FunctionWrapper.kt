/*
 * Wraps one delegate object and reinterprets it according to which method is called. analyze
 * treats the delegate as a capture callback. test and both apply overloads treat it as a Kotlin
 * function whose result is cast by kind. upload treats it as a transport configuration. The
 * delegate is cast on each call, so a wrapper built with the wrong delegate type fails with
 * ClassCastException only when that method runs. upload stands on its own: it posts a gzipped JSON
 * payload, maps failures and redirects to status codes, and reads the wait before the next request
 * from a successful reply.
 */
package norsalia

import android.util.Log
import com.talsatro.perfectgym.appmodel.AppEvent
import app.camera.ImageAnalyzer
import app.camera.ImageProxy
import app.camera.TransportResponse
import app.capture.CaptureError
import app.quanovio.CaptureCallback
import app.quanovio.Logger
import app.quanovio.Trace
import app.clubs.map.ClubPickerItem
import app.clubs.map.ClubPickerSelection
import app.concurrency.QueueTask
import app.encoding.JsonEncoder
import app.errors.EncodingException
import app.functions.BiApplyFunction
import app.functions.Mapper
import app.functions.Predicate
import app.profile.ChangePasswordFailure
import app.profile.ChangePasswordSuccess
import app.rx.DataItem
import app.support.ValueHolder
import app.transport.TransportConfig
import app.transport.response.ResponseParser
import app.util.Pair
import app.views.MatchHolder
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Adapts a wrapped function or object to several callback interfaces; kind selects the result handling.
internal class FunctionWrapper(val kind: Int,
                               val delegate: Any):
    Mapper,
    ImageAnalyzer,
    Predicate,
    BiApplyFunction
{
    // Passes the frame's image to the callback when one is present. A null image and an
    // IllegalStateException thrown while reading or delivering it lead to the same error report;
    // the only difference is whether the exception is attached as the cause.
    override fun analyze(imageProxy: ImageProxy) {
        val callback: CaptureCallback = delegate as CaptureCallback
        try {
            val image = imageProxy.image
            if (image != null) {
                callback.onImage(image)
            } else {
                val session = callback.session
                if (session != null) {
                    // The session id is captured before Trace.check and compared after re-reading
                    // the session, so the error is reported only if the same session is still
                    // current.
                    val sessionId = session.id
                    val error = CaptureError(
                        "Failed to acquire latest image", null
                    )
                    Trace.check()
                    val session = callback.session
                    // If the callback's session was cleared or replaced in the meantime, the error
                    // is dropped silently.
                    if (session != null && session.id == sessionId) {
                        val controller = session.controller
                        val queue = controller.queue
                        Trace.check()
                        // A closed controller gets no drain and no error report.
                        if (!controller.closed) {
                            Trace.check()
                            // Use up an available slot if there is one; otherwise post the error on the queue's executor.
                            val available = queue.available
                            val acquired: Boolean
                            // Example: available 2 becomes 1 and acquired is true; available 0
                            // stays 0, acquired is false, and a QueueTask carrying the queue and
                            // the error goes to the queue's executor.
                            if (available > 0) {
                                queue.available = available - 1
                                acquired = true
                            } else {
                                acquired = false
                            }
                            if (!acquired) {
                                Trace.check()
                                queue.executor.execute(
                                    QueueTask(
                                        21, queue, error
                                    )
                                )
                            }
                            // Drain and report happen on both paths, whether or not a slot was
                            // taken.
                            controller.drain()
                            controller.errors.report(error)
                            // A slot taken above is handed back through the releaser only after
                            // the drain and the report.
                            if (acquired) {
                                controller.releaser.release(queue)
                            }
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // Same sequence as the null-image branch, but the caught exception is kept as the
            // CaptureError's cause.
            val session = callback.session
            if (session != null) {
                val sessionId = session.id
                val error = CaptureError(
                    "Failed to acquire latest image", e
                )
                Trace.check()
                val session = callback.session
                if (session != null && session.id == sessionId) {
                    val controller = session.controller
                    val queue = controller.queue
                    Trace.check()
                    if (!controller.closed) {
                        Trace.check()
                        // Same slot accounting as above: a positive count is decremented,
                        // otherwise the error is posted to the executor.
                        val available = queue.available
                        val acquired: Boolean
                        if (available > 0) {
                            queue.available = available - 1
                            acquired = true
                        } else {
                            acquired = false
                        }
                        if (!acquired) {
                            Trace.check()
                            queue.executor.execute(
                                QueueTask(
                                    21, queue, error
                                )
                            )
                        }
                        controller.drain()
                        controller.errors.report(error)
                        if (acquired) {
                            controller.releaser.release(queue)
                        }
                    }
                }
            }
        }
    }

    // Every kind, listed or not, invokes the delegate once and casts the result to Boolean, so a
    // null or non-Boolean result makes the cast throw.
    override fun test(value: Any): Boolean {
        val mapper = delegate as (Any) -> Any?
        return when (kind) {
            8 -> {
                mapper.invoke(value) as Boolean
            }
            13 -> {
                mapper.invoke(value) as Boolean
            }
            14 -> {
                mapper.invoke(value) as Boolean
            }
            15 -> {
                mapper.invoke(value) as Boolean
            }
            17 -> {
                mapper.invoke(value) as Boolean
            }
            else -> mapper.invoke(value) as Boolean
        }
    }

    // Invokes the delegate once and casts the result to the type that kind names. Kinds 2 to 5 and
    // 26 run the function for its effect, discard its result and return a fixed value. Any kind
    // without a branch expects a ValueHolder.
    override fun apply(value: Any): Any? {
        val function = delegate as (Any) -> Any?
        return when (kind) {
            0 -> function.invoke(value) as ChooseClubs
            1 -> function.invoke(value) as AppEvent.User.Auth.ChangePassword
            // Example: kind 2 returns true whatever the function returned; kind 4 returns
            // ChangePasswordSuccess.
            2 -> {
                function.invoke(value)
                true
            }
            3 -> {
                function.invoke(value)
                false
            }
            4 -> {
                function.invoke(value)
                ChangePasswordSuccess
            }
            5 -> {
                function.invoke(value)
                ChangePasswordFailure
            }
            9 -> function.invoke(value) as ValueHolder
            10 -> function.invoke(value) as AppEvent.System.PermissionUpdate
            11 -> function.invoke(value) as AppEvent.System.LocationUpdate
            12 -> function.invoke(value) as AppEvent.System.NetworkStatusUpdate
            // The Int and Long casts unbox the result, so a null result throws here instead of
            // being passed on.
            16 -> function.invoke(value) as Int
            18 -> function.invoke(value) as Long
            19 -> function.invoke(value) as ClubPickerSelection
            20 -> function.invoke(value) as ClubPickerItem
            23 -> function.invoke(value) as AppEvent.User.Clubs.ChooseClubDetails
            24 -> function.invoke(value) as AppEvent.User.ChooseScreen
            25 -> function.invoke(value) as AppEvent.User.ChooseScreen
            26 -> {
                function.invoke(value)
                false
            }
            27 -> function.invoke(value) as DataItem
            else -> function.invoke(value) as ValueHolder
        }
    }

    // Kind 22 expects a ValueHolder result and any other kind expects a Pair; a result of another
    // type fails the cast.
    override fun apply(
        value1: Any,
        value2: Any
    ): Any? {
        val function = delegate as (Any, Any) -> Any?
        return when (kind) {
            22 -> function.invoke(value1,
                value2) as ValueHolder
            else -> function.invoke(value1,
                value2) as Pair
        }
    }

    // Posts the request payload as gzip-compressed JSON. Returns a TransportResponse of status,
    // optional redirect URL and wait time in milliseconds.
    @Throws(IOException::class)
    fun upload(request: MatchHolder): TransportResponse {
        val urlConnection: HttpURLConnection
        val url: URL = request.url
        val tag: String =
            "TRuntime.".plus("CctTransportBackend")
        // Level 4 is Log.INFO, so the target URL is logged only when INFO logging is enabled for
        // the tag.
        val hasLoggable: Boolean =
            Log.isLoggable(tag, 4)
        if (hasLoggable) {
            val message: String =
                String.format(
                    "Making request to: %s", url
                )
            Log.i(tag, message)
        }
        val connection: URLConnection =
            url.openConnection()
        // The cast requires an http or https URL; other schemes open a connection that is not an
        // HttpURLConnection.
        urlConnection = connection as HttpURLConnection
        val config: TransportConfig =
            delegate as TransportConfig
        val urlConnection2: HttpURLConnection =
            urlConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the delegate
        // configuration.
        urlConnection2.setConnectTimeout(30000)
        urlConnection2.readTimeout = config.getReadTimeout()
        urlConnection2.doOutput = true
        // Redirects are not followed automatically; 301, 302 and 307 are handed back to the caller
        // below with their Location.
        urlConnection2.instanceFollowRedirects = false
        urlConnection2.requestMethod = "POST"
        urlConnection2.setRequestProperty(
            "User-Agent", "datatransport/3.3.0 android/"
        )
        urlConnection2.setRequestProperty(
            "Content-Encoding", "gzip"
        )
        urlConnection2.setRequestProperty(
            "Content-Type", "application/json"
        )
        urlConnection2.setRequestProperty(
            "Accept-Encoding", "gzip"
        )
        // The API key header is sent only when the request carries a key.
        var apiKey: String? = request.getApiKey()
        if (apiKey != null)
            urlConnection2.setRequestProperty("X-Goog-Api-Key", apiKey)
        try {
            // Opening the output stream establishes the connection, so failures to reach the host
            // surface as ConnectException or UnknownHostException inside this block.
            urlConnection2.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val requestPayload =
                        request.payload
                    val writer =
                        BufferedWriter(OutputStreamWriter(stream))
                    val loader =
                        config.loader
                    val encoderConfig = loader.encoderConfig
                    val encoder =
                        JsonEncoder(
                            writer,
                            encoderConfig.getIgnorableProperties(),
                            encoderConfig.getFilterProvider(),
                            encoderConfig.getUseNanoseconds(),
                            encoderConfig.getGenerateTabs()
                        )
                    encoder.encode(requestPayload)
                    // finish and flush push the encoded text through the writer into the gzip
                    // stream before use closes it, which writes the gzip trailer.
                    encoder.finish()
                    encoder.getWriter().flush()
                }
            }
        } catch (e: ConnectException) {
            // Failures to reach the host become status 500 instead of an exception. These catches
            // must stay ahead of the IOException catch: ConnectException and UnknownHostException
            // are IOException subclasses and would otherwise be reported as 400.
            Logger.error(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return TransportResponse(
                500, null as URL?, 0L
            )
        } catch (e: UnknownHostException) {
            Logger.error(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return TransportResponse(
                500, null as URL?, 0L
            )
        } catch (e: EncodingException) {
            // Encoding failures, and any other IOException while sending, become status 400 with
            // no URL and zero wait.
            Logger.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return TransportResponse(
                400, null as URL?, 0L
            )
        } catch (e: IOException) {
            Logger.error(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return TransportResponse(
                400, null as URL?, 0L
            )
        }
        // getResponseCode can still throw IOException, which propagates to the caller as the
        // method declares.
        val status: Int =
            urlConnection2.getResponseCode()
        val tag2: String =
            "TRuntime.".plus("CctTransportBackend")
        val hasLoggable2: Boolean =
            Log.isLoggable(tag2, 4)
        if (hasLoggable2) {
            val message2: String =
                String.format(
                    "Status Code: %d",
                    Integer.valueOf(status)
                )
            Log.i(tag2, message2)
        }
        Logger.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            urlConnection2.getHeaderField("Content-Type")
        )
        Logger.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            urlConnection2.getHeaderField("Content-Encoding")
        )
        // Example: status 307 returns the Location URL with zero wait; 303 and 308 are not in this
        // set and fall through to the non-200 branch.
        val isRedirect: Boolean =
            status == 302 || status == 301 || status == 307
        if (isRedirect) {
            val redirect: String? =
                urlConnection2.getHeaderField("Location")
            return TransportResponse(
                status, URL(redirect), 0L
            )
        }
        // Any status other than 200, including other 2xx codes, returns with no URL and zero wait,
        // and the body is never read.
        val isNotOk: Boolean = status != 200
        if (isNotOk) {
            return TransportResponse(
                status, null as URL?, 0L
            )
        }
        val inputStream: InputStream =
            urlConnection2.getInputStream()
        return inputStream.use { source ->
            var stream: InputStream = source
            val contentEncoding: String? =
                urlConnection2.getHeaderField("Content-Encoding")
            // The reply is unzipped only when the server labels it gzip; comparing against the
            // literal also handles a missing header.
            val isGzip: Boolean = "gzip" == contentEncoding
            if (isGzip) {
                stream = GZIPInputStream(stream)
            }
            stream.use { input ->
                val reader = InputStreamReader(input)
                val bufferedReader =
                    BufferedReader(reader)
                // The parsed reply supplies the wait before the next request, which becomes the
                // response's third value.
                val duration =
                    ResponseParser.parse(bufferedReader)
                        .getNextRequestWaitMillis()
                TransportResponse(
                    status, null as URL?, duration
                )
            }
        }
    }
}
