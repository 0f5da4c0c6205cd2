/*
 * Implements many unrelated callback interfaces in one class: the constructor stores an integer
 * [kind] plus two untyped payloads, and every overridden method casts [first] and [second] to the
 * types its branch expects. A payload of the wrong type for the chosen kind fails with a cast
 * exception at call time. The secondary constructors fix the kind for particular argument pairs,
 * so the matching branch can cast them back. The branches cover event-store SQL work, traced
 * factory calls and version strings, completer-based camera and renderer setup, coroutine launches
 * tied to an emitter, and config-fetch bookkeeping. In that bookkeeping, kind 26 chains a new
 * kind-27 instance to record the fetch outcome.
 */
package app.dispatch

import a0.d0_2
import a0.j2_2
import a0.k1_2
import a0.r0_2
import a0.y0_2
import a0.z0_2

import a2.h0_2
import a2.v_2
import a2.w

import app.metrics.k_2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.text.format.DateUtils
import android.util.Log
import android.view.Surface

import androidx.room.l0_2

import com.google.firebase.FirebaseCommonRegistrar

import app.binding.c0_2

import eh.i

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kj.o_2

import app.quanovio.d1_2

import app.trainer3.a9_2
import app.trainer3.q9_2
import app.trainer3.u9_2

import app.support.j8_2
import app.support.m8_2

import r.j1_2
import r.t1_2

import r0.s_2

import te.d_2

import ue.m_2

import wk.e0_2
import wk.q0_2
import wk.u_2
import wk.y_2

import y.m1_2
import y.t_2

import za.p_2

// Shared callback implementation; [kind] selects which behaviour each method runs.
class DispatchCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : kd.f_2,
    qg.h,
    qg.r_2,
    i9.b_2,
    h9.f_2,
    x0.j_2,
    y.l1_2,
    ke.a_2,
    d0.a_2,
    vg.e_2,
    vg.l_2,
    za.c_2,
    za.a_2,
    za.g_2 {
    /**
     * Pins kind 7, so k() posts renderer initialisation for f and w and returns the "Init
     * GlRenderer" label.
     */
    constructor(
        f: i0.f_2,
        w: y.w,
    ) : this(7, f, w)

    /**
     * Pins kind 9, which takes the same path in k() as kind 7, but for a j0.e_2 target.
     */
    constructor(
        e: j0.e_2,
        w: y.w,
    ) : this(9, e, w)

    /**
     * Kind 4 deletes the listed events, and every other kind applies the invalid-payload update;
     * both branches return null.
     */
    override fun i(): Any? =
        when (kind) {
            4 -> {
                val f = first as e6.f_2
                val events = second as Iterable<*>

                val eventDao = f.d as h9.h
                // An empty iterable skips the statement entirely, so no DELETE is compiled. The
                // text from h9.h.K is spliced directly into the SQL.
                if (events.iterator().hasNext()) {
                    val eventIdString = h9.h.K(events)
                    val query = "DELETE FROM events WHERE _id in $eventIdString"
                    eventDao.g().compileStatement(query).execute()
                }
                null
            }
            else -> {
                val f = first as e6.f_2
                val eventsToUpdate = second as HashMap<String, Int>

                // Each key is passed with its Int value widened to Long; for example, an entry
                // "abc"→3 calls u(3L, INVALID_PAYLOD, "abc"). An empty map makes no calls.
                for (entry in eventsToUpdate) {
                    (f.i as h9.h).u(entry.value.toLong(), d9.c_2.INVALID_PAYLOD, entry.key)
                }
                null
            }
        }

    /**
     * Pins kind 12 and stores the fi.b_2 under its kotlin.jvm.internal.i type, so accept() can
     * cast it back and invoke it.
     */
    constructor(
        b: fi.b_2,
        m: m8_2,
    ) : this(12, b as kotlin.jvm.internal.i, m)

    /**
     * Kind 0 wraps the delegate call in a trace section; any other kind computes a version string
     * from the container's Context and hands it to se.a_2.
     */
    override fun o(container: r.m1_2): Any? =
        when (kind) {
            0 -> {
                val s = first as String
                val b = second as kd.b_2
                // The finally block ends the section even when b.f.o throws, keeping beginSection
                // and endSection balanced on the calling thread.
                try {
                    Trace.beginSection(s)
                    b.f.o(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val s = first as String
                val d = second as c6.d_2

                val context = container.a(Context::class.java) as Context
                val version =
                    when (activity.result.X) {
                        8 -> {
                            // A null applicationInfo yields an empty string rather than failing.
                            context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                        }

                        9 -> {
                            context.applicationInfo?.minSdkVersion?.toString() ?: ""
                        }

                        10 -> {
                            // The checks run in a fixed order and the first match wins, so a
                            // device reporting both television and watch features is labelled
                            // "tv"; a device with none of the four gets "".
                            if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                                "tv"
                            } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                                "watch"
                            } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                                "auto"
                            } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                                "embedded"
                            } else {
                                ""
                            }
                        }

                        else -> {
                            // A null installer name yields ""; otherwise the name is passed
                            // through FirebaseCommonRegistrar.a before use.
                            val installerPackageName =
                                context.packageManager.getInstallerPackageName(context.packageName)
                            if (installerPackageName != null) {
                                FirebaseCommonRegistrar.a(installerPackageName)
                            } else {
                                ""
                            }
                        }
                    }

                se.a_2(s, version)
            }
        }

    /**
     * Pins kind 22; u is not stored, and d and list become the payloads used by k().
     */
    constructor(
        u: qd.u_2,
        d: d0_2,
        list: ArrayList<*>,
    ) : this(22, d, list)

    /**
     * Pins kind 16 with the payloads swapped relative to the parameters (first = s, second = j),
     * which is the order j() casts them in.
     */
    constructor(
        j: qe.j_2,
        s: String,
    ) : this(16, s, j)

    /**
     * Each branch hands completer to posted or chained work that completes it later, and returns a
     * label string describing the operation.
     */
    override fun k(completer: x0.i): Any? =
        when (kind) {
            7 -> {
                val f = first as i0.f_2
                val w = second as y.w

                // The work built from f, w and completer is posted through f.e; the label is
                // returned regardless of when that work runs.
                f.e(a0.m1_2(f, w, completer), g9.a_2(1))

                "Init GlRenderer"
            }
            9 -> {
                val e = first as j0.e_2
                val w = second as y.w

                e.e(a0.m1_2(e, w, completer), g9.a_2(1))

                "Init GlRenderer"
            }
            14 -> {
                val d = first as q0.d_2
                val t = second as t_2

                val commandType =
                    "ProcessCameraProvider-initializeCameraX"

                // Holding d.a means only one thread at a time builds the init chain.
                synchronized(d.a) {
                    val initFuture = d0.d_2.a(d0.m_2.Z)
                    // The init future is transformed, and a listener holding both completer and t
                    // is attached to the transformed future, so the completer is driven by the
                    // transformed result.
                    val transformed = d0.k_2.f(initFuture, p6.a_2(h0_2(19, t), 28), d1_2.a())
                    val listener = o_2(completer, t)
                    transformed.c(d0.j_2(0, transformed, listener), d1_2.a())
                }

                commandType
            }
            18 -> {
                val pipeline = first as r.q0_2
                val reference = second as AtomicReference<*>

                val commandType = "OnScreenFlashStart"

                // The runnable built from pipeline, reference and completer runs on the d1_2.d()
                // executor; 12 selects its variant.
                d1_2.d().execute(
                    a0.m1_2(
                        pipeline,
                        reference,
                        completer,
                        12,
                    ),
                )

                commandType
            }
            20 -> {
                val focusMeteringControl = first as j1_2
                val future = second as va.q0_2

                val commandType = "startFocusAndMetering"

                // The work runs on the control's own executor b; 13 selects the a0.m1_2 variant.
                focusMeteringControl.b.execute(
                    a0.m1_2(
                        focusMeteringControl,
                        completer,
                        future,
                        13,
                    ),
                )

                commandType
            }
            22 -> {
                val d0 = first as d0_2
                val list = second as ArrayList<Any>

                val commandType = "waitForCaptureResult"

                // The same c is both kept in list and registered on d0, so whoever holds list can
                // reach it after this returns.
                val c = r.i(completer, d0)
                list += c

                d0.l(d1_2.a(), c)

                commandType
            }
            else -> {
                // Any kind not matched above (7, 9, 14, 18, 20, 22) lands here and must carry an
                // s_2 and a Surface.
                val s = first as s_2
                val surface = second as Surface

                u9_2.a(
                    "TextureViewImpl",
                    "Surface set on Preview.",
                )

                // Hands the surface to s.h together with a callback built from completer, which
                // will finish the completer.
                s.h.a(
                    surface,
                    d1_2.a(),
                    i0.r_2(2, completer),
                )

                // The label embeds the toString of both the request and the surface.
                val commandType =
                    "provideSurface[request=${s.h} surface=$surface]"

                commandType
            }
        }

    /**
     * Builds a coroutine context from dispatcher e0_2.b plus the stored context, then launches
     * block with the ATOMIC start mode.
     */
    override fun a(emitter: i) {
        val context = first as vh.i
        val block = second as v_2

        val dispatcher = e0_2.b
        val coroutineContext = a9_2.c(dispatcher, context)
        val job: y_2 =
            wk.v_2.l(
                q0_2.X,
                coroutineContext,
                u_2.ATOMIC,
                w(block, emitter, null, 6),
            )
        // Links the emitter to a wrapper around the launched job.
        wg.b_2.e(emitter, tg.c_2(1, dl.a_2(job)))
    }

    /**
     * Maps o through the stored function; a null result is dropped, so only non-null items reach
     * sink.
     */
    override fun accept(o: Any?) {
        val callback = first as kotlin.jvm.internal.i
        val sink = second as m8_2
        val item = (callback as fi.b_2).invoke(o) as j8_2?
        if (item != null) {
            sink.a(item)
        }
    }

    /**
     * Kind 6 loads pending events for a transport context and attaches their metadata; any other
     * kind reports the throwable along with s and second.
     */
    override fun apply_2(o: Any?): Any? =
        when (kind) {
            6 -> {
                val store = first as h9.h
                val transportContext = second as k_2
                val database = o as SQLiteDatabase
                val config = store.a0
                // The first query uses the context's own priority, capped at config.b. Each other
                // priority then fills the remaining capacity, and that priority is skipped because
                // it was already queried. Example: with config.b = 200 and 150 events returned
                // first, the next priority is asked for at most 50; once 200 are held, the loop
                // stops.
                val events = store.s(database, transportContext, config.b)
                for (priority in x8.d_2.values()) {
                    if (priority != transportContext.c) {
                        val remaining = config.b - events.size
                        if (remaining <= 0) {
                            break
                        }
                        events.addAll(store.s(database, transportContext.b(priority), remaining))
                    }
                }
                val metadataByEvent = HashMap<Long, MutableSet<h9.g_2>>()
                // Builds an id filter such as "event_id IN (4,7)" for ids 4 and 7; a comma goes
                // between ids but not after the last.
                val builder = StringBuilder("event_id IN (")
                for (index in 0 until events.size) {
                    builder.append((events[index] as h9.b_2).a)
                    if (index < events.size - 1) {
                        builder.append(',')
                    }
                }
                builder.append(')')
                val cursor =
                    database.query(
                        "event_metadata",
                        arrayOf("event_id", "name", "value"),
                        builder.toString(),
                        null,
                        null,
                        null,
                        null,
                    )
                // The finally block closes the cursor even if reading a row throws.
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Groups metadata rows by event id, creating each event's set on first
                        // sight.
                        var metadata = metadataByEvent[eventId]
                        if (metadata == null) {
                            metadata = HashSet()
                            metadataByEvent[eventId] = metadata
                        }
                        metadata.add(h9.g_2(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // Events with metadata are replaced in place by a rebuilt copy carrying every
                // name/value pair. Events without rows are left untouched, and list order is kept
                // because iterator.set replaces at the current position.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as h9.b_2
                    val eventId = event.a
                    if (!metadataByEvent.containsKey(eventId)) {
                        continue
                    }
                    val eventBuilder = event.c.c()
                    for (entry in metadataByEvent[eventId]!!) {
                        eventBuilder.a(entry.a, entry.b)
                    }
                    iterator.set(h9.b_2(eventId, event.b, eventBuilder.b()))
                }
                events
            }
            else -> {
                // The error is wrapped by g5.a_2 and passed to rh.m_2 together with s and second.
                val s = first as String
                val error = o as Throwable
                rh.m_2(g5.a_2(error), s, second)
            }
        }

    /**
     * Adds the default dispatcher only when the derived context is not already it and has no
     * element under vh.e_2.X. The coroutine is then linked to the emitter before it is started, so
     * the link exists before block can run.
     */
    override fun b(emitter: fh.a_2) {
        val context = first as vh.i
        val block = second as androidx.room.q0_2

        val newContext = wk.v_2.e(vh.j_2.X, context, true)
        val defaultDispatcher = e0_2.a
        val coroutineContext =
            if (newContext !== defaultDispatcher && newContext.u(vh.e_2.X) == null) {
                newContext.b0(defaultDispatcher)
            } else {
                newContext
            }

        val coroutine: wk.a_2 = dl.b_2(coroutineContext, emitter, 1)
        wg.b_2.e(emitter, tg.c_2(1, dl.a_2(coroutine)))
        coroutine.c0(u_2.DEFAULT, coroutine, block)
    }

    /**
     * Follows the same context rule as b(), but for a ch.b_2 emitter with an l0_2 block; it passes
     * 0 instead of 1 to dl.b_2.
     */
    fun e(b: ch.b_2) {
        val context = first as vh.i
        val l0 = second as l0_2

        val newContext = wk.v_2.e(vh.j_2.X, context, true)
        val defaultDispatcher = e0_2.a
        val coroutineContext =
            if (newContext !== defaultDispatcher && newContext.u(vh.e_2.X) == null) {
                newContext.b0(defaultDispatcher)
            } else {
                newContext
            }

        val coroutine: wk.a_2 = dl.b_2(coroutineContext, b, 0)
        wg.b_2.e(b, tg.c_2(1, dl.a_2(coroutine)))
        coroutine.c0(u_2.DEFAULT, coroutine, l0)
    }

    /**
     * Forwards b to first and then to second, always in that order.
     */
    override fun d(b: ke.b_2) {
        (first as ke.a_2).d(b)
        (second as ke.a_2).d(b)
    }

    /**
     * Calls ra.d_2.e twice: once to set d.c under d's lock, and once for the return value.
     */
    override fun R(o: Any?): p_2<ue.e_2> {
        val d = first as ue.d_2
        val result = second as ue.e_2

        synchronized(d) {
            d.c = ra.d_2.e(result)
        }

        return ra.d_2.e(result)
    }

    /**
     * YUV output is chosen only when both request.c.a() and j.d are true; otherwise the DEFAULT
     * format is used.
     */
    override fun c(j: y.j_2) {
        val f = first as i0.f_2
        val request = second as m1_2

        val outputFormat: k0.g_2 =
            if (request.c.a() && j.d) {
                k0.g_2.YUV
            } else {
                k0.g_2.DEFAULT
            }

        val renderer = f.a
        k0.j_2.d(renderer.a, true)
        k0.j_2.c(renderer.c)
        // The renderer is reconfigured through k(renderer.m) only when the format actually
        // changes, so repeat calls with the same format do nothing beyond the two k0.j_2 calls.
        if (renderer.l != outputFormat) {
            renderer.l = outputFormat
            renderer.k(renderer.m)
        }
    }

    /**
     * Ignores the task and forwards the stored Intent to the stored qe.h.
     */
    override fun p(p: p_2<*>) {
        (first as qe.h).a(second as Intent)
    }

    /**
     * Kind 16 removes a key and returns p unchanged, kind 26 runs a fetch, and kind 27 records its
     * outcome; any other kind handles a streaming connection.
     */
    override fun j(p: p_2<*>): Any? {
        return when (kind) {
            16 -> {
                val j = second as qe.j_2
                val key = first as String

                synchronized(j) {
                    (j.b as v0.e_2).remove(key)
                }

                p
            }
            26 -> {
                val h = first as ue.h
                val context = second as HashMap<*, *>

                val executor = h.c
                val client = h.a
                val frcMetadata = h.g
                val fetchCallTime = Date(System.currentTimeMillis())

                // The cache check runs only when the prior task succeeded. A valid cache returns
                // ue.g_2(2, null, null) immediately, skipping both the network and the kind-27
                // recording.
                if (p.k()) {
                    val lastSuccessfulFetchTime =
                        Date(
                            frcMetadata.a.getLong("last_fetch_time_in_millis", -1L),
                        )

                    // A stored time equal to m_2.e never counts as valid. Otherwise the cache is
                    // valid only if the call time is before the last fetch time plus the interval
                    // added below; for example, with that interval at 0 seconds, a last fetch at
                    // 1000 ms and a call at 1500 ms is not valid.
                    val cacheValid =
                        if (lastSuccessfulFetchTime == m_2.e) {
                            false
                        } else {
                            fetchCallTime.before(
                                Date(
                                    lastSuccessfulFetchTime.time +
                                        TimeUnit.SECONDS.toMillis(
                                            0L,
                                        ),
                                ),
                            )
                        }
                    if (cacheValid) {
                        return ra.d_2.e(
                            ue.g_2(2, null, null),
                        )
                    }
                }

                // While the call time is before the throttle end, no request is made and a failing
                // task carries the remaining wait. Example: 90,000 ms left becomes 90 seconds,
                // which formatElapsedTime renders as "01:30".
                val throttleEndTime = frcMetadata.a().b
                val fetch: p_2<*> =
                    if (fetchCallTime.before(
                            throttleEndTime,
                        )
                    ) {
                        val throttleEndTimeMillis = throttleEndTime.time
                        val currentTimeMillis = fetchCallTime.time

                        val throttleTimeMillis = throttleEndTimeMillis - currentTimeMillis
                        val throttleTimeInSeconds =
                            TimeUnit.MILLISECONDS.toSeconds(
                                throttleTimeMillis,
                            )

                        val formattedHttpCode =
                            DateUtils
                                .formatElapsedTime(throttleTimeInSeconds)

                        val errorMessage =
                            ("Fetch is throttled. Please wait before calling fetch again: ") + (formattedHttpCode)
                        ra.d_2.d(
                            d_2(errorMessage),
                        )
                    } else {
                        // Starts both client tasks, waits for both through ra.d_2.g, then
                        // continues with ue.f_2 on executor using the same call time and context.
                        val configsTask = (client as le.c_2).c()
                        val personalizationTask = client.d()
                        ra.d_2.g(
                            configsTask,
                            personalizationTask,
                        ).g(
                            executor,
                            ue.f_2(h, configsTask, personalizationTask, fetchCallTime, context),
                        )
                    }

                // Whichever task was chosen, a kind-27 instance with the same call time records
                // its outcome on executor.
                fetch.g(
                    executor,
                    DispatchCallback(
                        27,
                        h,
                        fetchCallTime,
                    ),
                )
            }
            27 -> {
                val h = first as ue.h
                val fetchCallTime = second as Date

                val fetchedConfigsTask = p

                // A success stores status -1 and the call time as the last fetch time. A d_2
                // failure stores status 2, any other failure stores 1, and a failure without an
                // exception writes nothing; each write happens under h.g.b.
                if (fetchedConfigsTask.k()) {
                    synchronized(h.g.b) {
                        val editor = h.g.a.edit()
                        val fetchTime = fetchCallTime.time
                        editor.putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime).apply()
                    }
                } else {
                    fetchedConfigsTask.h()?.let { it ->
                        if (it is d_2) {
                            synchronized(h.g.b) {
                                h.g.a.edit().putInt("last_fetch_status", 2).apply()
                                Unit
                            }
                        } else {
                            synchronized(h.g.b) {
                                h.g.a.edit().putInt("last_fetch_status", 1).apply()
                                Unit
                            }
                        }
                    }
                }

                // Returns the same task, so anything chained after it sees the original result.
                fetchedConfigsTask
            }
            else -> {
                val k = first as ue.k_2
                val url = second as p_2<*>
                // Retrying stays allowed unless k.e is set, or a response code was read and
                // ue.k_2.d rejects it.
                var retryable = true
                var errorResponseCode: Int? = null
                var readerInput: InputStream? = null // The regular network stream if it succeeds.
                var errorStream: InputStream? = // The error stream if it fails.
                    null
                try {
                    // A failed connection task becomes an IOException, so it takes the same catch
                    // path as a socket failure.
                    if (!url.k()) {
                        throw IOException(url.h())
                    }
                    k.f = url.i() as HttpURLConnection
                    errorResponseCode = k.f.responseCode
                    errorStream = k.f.errorStream
                    readerInput = k.f.inputStream
                    // Only a 200 response proceeds: k.c is set to 8 under k's lock, k.q is
                    // notified, and k.g is built from the connection and started.
                    if (errorResponseCode == 200) {
                        synchronized(k) { k.c = 8 }
                        k.q.e(
                            0,
                            m_2.f,
                        )
                        k.g = k.j(k.f)
                        k.g.c()
                    }
                } catch (ex: IOException) {
                    // When k.e is set, the failure only sets k.c to 8; otherwise it is logged and
                    // left to the retry logic below.
                    if (k.e) {
                        synchronized(k) { k.c = 8 }
                    } else {
                        Log.d(
                            "FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the " +
                                "connection...",
                            ex,
                        )
                    }
                } finally {
                    // Streams are closed and k.b is cleared on every path, including when an
                    // exception other than IOException escapes.
                    k.b(readerInput, errorStream)
                    synchronized(k) { k.b = false }
                    if (k.e || errorResponseCode != null && !ue.k_2.d(errorResponseCode)) {
                        retryable = false
                    }
                    // A retry is scheduled from the current time whenever retrying is still
                    // allowed.
                    if (retryable) {
                        k.k(Date(System.currentTimeMillis()))
                    }
                    // The error path is taken only when a response code was read and it is not 200.
                    if (!retryable && errorResponseCode != null && errorResponseCode != 200) {
                        // Non-403 codes use the formatted text, so a 500 reads "...HTTP status
                        // code: 500". A 403 instead uses text from ue.k_2.f, read from
                        // k.f.errorStream again rather than from the local errorStream.
                        var httpCode =
                            String.format(
                                "Unable to connect to the server. " +
                                    "Try again in a few minutes. " + "HTTP status code: %d",
                                errorResponseCode,
                            )
                        if (errorResponseCode == 403) {
                            httpCode = ue.k_2.f(k.f.errorStream)
                        }
                        te.e_2(
                            httpCode,
                            errorResponseCode,
                            0,
                        )
                        // k.g() runs on the error path, and k.h() runs otherwise, including after
                        // a 200 or an IOException.
                        k.g()
                    } else {
                        k.h()
                    }
                }
                // These fields are cleared only when no exception escapes the try block.
                k.f = null
                k.g = null

                ra.d_2.e(null)
            }
        }
    }

    /**
     * Kind 11 captures a still image, kind 17 runs controller and surface steps, and kind 19 waits
     * with a timeout; any other kind builds a session-open result from the surface list.
     */
    override fun apply(o: Any?): nc.b_2<*> {
        when (kind) {
            11 -> {
                val j2 = first as j2_2
                val list = second as ArrayList<*>

                val cameraProvider = j2.d as l7.i

                // Only list[0] is read. If k throws IllegalArgumentException for the option, JPEG
                // quality defaults to 100 and rotation to 0.
                val jpegQuality: Int =
                    try {
                        (list[0] as r0_2).b.k(
                            r0_2.j,
                        ) as Int?
                    } catch (e: IllegalArgumentException) {
                        100
                    }!!

                val rotationDegrees: Int =
                    try {
                        (list[0] as r0_2).b.k(
                            r0_2.i,
                        ) as Int?
                    } catch (e: IllegalArgumentException) {
                        0
                    }!!

                // Without a session, the result is an already-failed future; with one, a capture
                // node is built from the session's renderer, quality and rotation.
                val cameraSession: c0_2? = (cameraProvider.Y as m0.c_2).s

                val b: nc.b_2<*>

                if (cameraSession != null) {
                    val renderer = cameraSession.Y as i0.f_2
                    val captureNode =
                        i0.c_2(
                            renderer,
                            jpegQuality,
                            rotationDegrees,
                        )

                    val imageOutResult =
                        d0.k_2.d(
                            (q9_2.a(captureNode)),
                        )

                    b = imageOutResult
                } else {
                    val exception = Exception("Failed to take picture: pipeline is not ready.")

                    b = d0.m_2(1, exception)
                }
                return b
            }
            17 -> {
                val controller = first as r.d1_2
                val surface: z0_2 = second as k1_2

                // controller.a() runs before surface.a(), and controller.m() supplies the returned
                // future.
                controller.a()
                surface.a()
                return controller.m()
            }
            19 -> {
                val pipeline = first as r.q0_2
                val target = second as x0.l_2
                // A 3-second timeout becomes 3000 ms, enforced on the pipeline's scheduled
                // executor.
                val timeoutInMs: Long = TimeUnit.SECONDS.toMillis(3)

                val scheduledExecutorService: ScheduledExecutorService = pipeline.c
                return q9_2.a(
                    d0.h(
                        target,
                        scheduledExecutorService,
                        timeoutInMs,
                        0,
                    ),
                )
            }
            else -> {
                val session = first as t1_2
                val list = second as ArrayList<*>
                val surfaces = o as List<*>

                u9_2.a(
                    "SyncCaptureSessionBase",
                    "[$session] getSurface done with results: $surfaces",
                )

                // An empty list fails with IllegalArgumentException. A null entry fails for the
                // deferrable surface at the same index; for example, [s0, null, s2] blames
                // list[1]. This relies on surfaces and list being aligned by index, and any other
                // list succeeds with the surfaces.
                val result =
                    if (surfaces.isEmpty()) {
                        val iae =
                            (IllegalArgumentException("Unable to open capture session without surfaces"))
                        d0.m_2(1, iae)
                    } else if (surfaces.contains(null)) {
                        val surfaceDeferrableSurface =
                            list[surfaces.indexOf(null)] as z0_2
                        val deferrableSurfaceClosedException =
                            y0_2(
                                "Surface closed",
                                surfaceDeferrableSurface,
                            )
                        d0.m_2(1, deferrableSurfaceClosedException)
                    } else {
                        d0.k_2.c(surfaces)
                    }

                return result
            }
        }
    }
}
