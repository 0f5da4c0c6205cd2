/*
 * Holds one class whose kind field picks what a call does, and a companion that keeps a
 * time-ordered queue of pending timeouts. The apply, c, d, g and i methods unpack Optional and
 * pair arguments by kind. e creates a key pair generator, j runs two version lookups into a result
 * object, and k and p pass a ByteBuffer to media readers. scheduleTimeout links a timeout into a
 * list that starts at a shared static head node, and awaitNextTimeout takes the earliest due entry
 * off that list, using the same shared condition to wait and to be woken.
 */
package app.core

// Library members of the R8-merged DispatchingFunction (copies of library code that the real libraries serve),
// moved here unchanged from DispatchingFunction.kt when its app part came into the build. Not built: see excluded-sources.txt.

import account.AccountHeader
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.view.GestureDetector
import android.view.ViewConfiguration

import catalog.CatalogCategoryState
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.HomeClubInfo
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountDetails
import common.Optional
import common.Quadruple
import content.ContentSource
import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import k4.c0_2
import k4.d0_2
import listing.ListingItems
import r.m1_2

import settings.SettingsState

/**
 * kind is fixed at construction and picks the branch in apply and i; the secondary constructor
 * always uses 29.
 */
class DispatchingFunctionLibrary(
    @JvmField val kind: Int,
    ): vg.k_2, bd.k_2, vg.h, da.d_2, vg.b_2, kd.f_2, vg.f_2, vg.i, j9.a_2, d0_2, vg.g_2 {

    /**
     * Always builds kind 29, whatever context or listener is passed; the context must not be null
     * for ViewConfiguration.get.
     */
    constructor(context: Context, listener: pc.l_2) : this(29) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, og.d_2(1, this))
    }

    /**
     * Wall-clock milliseconds since the epoch, not the monotonic System.nanoTime that the timeout
     * queue below uses.
     */
    override fun a(): Long {
        return System.currentTimeMillis()
    }

    /**
     * The kind decides how the arguments are read: kinds 8 and 22 unwrap the first as an Optional,
     * 21 reads four Optionals out of nested pairs, and any other kind not listed reads the second
     * as an Optional.
     */
    override fun apply(t1: Any, t2: Any): Any {
        when (kind) {
            8 -> {
                val value = (t1 as Optional<*>).value
            }
            12 -> {
                return Optional(rating)
            }
            19 -> {
                return sh.k_2.I(ListingItems.fromSource(t1 as ContentSource), list)
            }
            // Account, details, home club and contract may each be absent, so each unwrapped value
            // is cast to a nullable type.
            21 -> {
                val account = (first.first as Optional<*>).value as DbAccount?
                val details = (first.second as Optional<*>).value as RemoteAccountDetails?
                val homeClub = (second.first as Optional<*>).value as HomeClubInfo?
                val contract = (second.second as Optional<*>).value as RemoteAccountContract?
            }
            22 -> {
                val token = (t1 as Optional<*>).value as String?
            }
            else -> {
                val selected = t2 as Optional<*>
            }
        }
    }

    override fun c(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any): Any {

        val selectedId = t6 as Optional<*>

        val account = t3 as Optional<*>
    }

    override fun d(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        val company = t6 as Optional<*>

        val confirmation = t4 as Optional<*>

        val goal = t1 as Optional<*>
    }

    /**
     * With no provider the default provider lookup picks the implementation; otherwise only the
     * given provider is asked. An unsupported algorithm throws NoSuchAlgorithmException in both
     * cases.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun e(algorithm: String?, provider: Provider?): Any {
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        }
        return KeyPairGenerator.getInstance(algorithm, provider)
    }

    override fun g(t1: Any, t2: Any, t3: Any, t4: Any): Any {

        val info = third.second as Optional<*>
        val trainer = third.first as Optional<*>

        val details = first.second as Optional<*>
    }

    override fun i(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any {
        when (kind) {
            5 -> {
                val optional = t1 as Optional<*>
            }
            else -> {
                val list = t3 as List<*>

                val club = (t1 as Optional<*>).value as ClubItem?
            }
        }
    }

    /**
     * Chains two lookups. A non-zero result from b sets c to -1 and returns without calling a;
     * otherwise a is asked with true, and a non-zero answer sets c to 1. E.g. b=3 gives a=3, c=-1;
     * b=0 and a=5 gives b=5, c=1; both zero leave c as the new object sets it.
     */
    override fun j(context: Context?, moduleId: String?, versions: da.b_2): da.c_2 {
        val result: da.c_2 = da.c_2()
        result.a = versions.b(context, moduleId)
        if (result.a != 0) {
            result.c = -1
            return result
        }
        result.b = versions.a(context, moduleId, true)
        if (result.b != 0) {
            result.c = 1
        }
        return result
    }

    @Throws(IOException::class)
    override fun k(extractor: MediaExtractor, source: Any?) {
        // The buffer is wrapped in c0_2 before the extractor sees it; a null source stays null
        // through the nullable cast.
        extractor.setDataSource(c0_2(source as ByteBuffer?))
    }

    override fun o(container: m1_2): Any {
        val component = container.a(hf.a_2::class.java) as hf.a_2
        return hf.b_2(0)
    }

    override fun p(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource(c0_2(source as ByteBuffer?))
    }

    companion object {
        /**
         * Turns the timeout into an absolute deadline in nanoseconds and links it into a singly
         * linked list kept sorted by remaining time. The head node is created on the first call,
         * together with a daemon watchdog thread, so that thread never keeps the process alive.
         */
        @JvmStatic
        fun scheduleTimeout(timeout: fm.d_2, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock: ReentrantLock = fm.d_2.h
            if (fm.d_2.l == null) {
                fm.d_2.l = fm.d_2()
                val watchdog: Thread = da.f_2("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now: Long = System.nanoTime()
            // With both a timeout and a deadline the earlier one wins. E.g. now=1000,
            // timeoutNanos=500, c()=1300: min(500, 300)+1000 = 1300.
            if (timeoutNanos != 0L && hasDeadline) {
                timeout.g = Math.min(timeoutNanos, timeout.c() - now) + now
            } else if (timeoutNanos != 0L) {
                timeout.g = timeoutNanos + now
            } else {
                // Neither a timeout nor a deadline is a precondition breach here and raises
                // AssertionError.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                timeout.g = timeout.c()
            }
            // The walk compares remaining times relative to the same now rather than the absolute
            // deadline values.
            val remainingNanos: Long = timeout.g - now
            // Insert into the queue, which is kept sorted by remaining time.
            var previous: fm.d_2 = fm.d_2.l!!
            var next: fm.d_2?
            while (true) {
                next = previous.f
                // The strict less-than puts a new entry after existing ones with equal remaining
                // time, so equal deadlines keep their insertion order.
                if (next == null || remainingNanos < next.g - now) {
                    break
                }
                previous = next
            }
            timeout.f = next
            previous.f = timeout
            // Only an insert at the front changes the earliest deadline, so only then is the
            // waiter on the condition signalled to recompute its wait.
            if (previous === fm.d_2.l) {
                fm.d_2.i.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNextTimeout(): fm.d_2? {
            val head: fm.d_2 = fm.d_2.l!!
            val node: fm.d_2? = head.f
            if (node == null) {
                // Queue is empty: wait for a while and report the head when it stayed idle.
                val startNanos: Long = System.nanoTime()
                // Waits up to j milliseconds. The head is returned only if the list is still empty
                // and at least k nanoseconds really passed, because a signal can end the wait
                // early.
                fm.d_2.i.await(fm.d_2.j, TimeUnit.MILLISECONDS)
                if (fm.d_2.l!!.f == null && System.nanoTime() - startNanos >= fm.d_2.k) {
                    return fm.d_2.l
                }
                return null
            }
            // Not yet due: waits the remaining time and returns null, so the caller re-reads the
            // head, which an insert may have changed meanwhile.
            val waitNanos: Long = node.g - System.nanoTime()
            if (waitNanos > 0L) {
                fm.d_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // Due: unlinks the first entry, clears its next link and sets its e to 2 before
            // handing it out.
            fm.d_2.l!!.f = node.f
            node.f = null
            node.e = 2
            return node
        }
    }
}
